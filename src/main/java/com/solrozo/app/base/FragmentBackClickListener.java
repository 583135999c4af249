/*
 * Click listener that finishes the given BaseFragmentActivity; initTitleBar puts it on the title
 * bar's left icon.
 */
package com.solrozo.app.base;

import android.view.View;

class FragmentBackClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    FragmentBackClickListener(BaseFragmentActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.finish();
    }

}
