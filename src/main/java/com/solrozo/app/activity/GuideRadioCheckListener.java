/*
 * Keeps GuideActivity's pager in step with its radio group by looking up the checked radio id in
 * radioIds and moving the pager to that index.
 */
package com.solrozo.app.activity;

import android.widget.RadioGroup;

class GuideRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final GuideActivity activity;

    GuideRadioCheckListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // An id that is not in radioIds leaves the page unchanged, and the loop does not stop at a
        // match.
        for (int j = 0; j < activity.radioIds.length; j++) {
            if (checkedId == activity.radioIds[j]) {
                activity.viewPager.setCurrentItem(j);
            }
        }
    }
}
