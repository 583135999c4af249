/*
 * Calls slideBottomBar with 0 when clicked, the value opposite to the 1 that DaysPanelShowListener
 * uses to open the panel.
 */
package com.solrozo.app.activity;

import android.view.View;

class DaysPanelHideListener implements View.OnClickListener {

    final ScenicDetailActivity activity;

    DaysPanelHideListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.slideBottomBar(0);
    }
}
