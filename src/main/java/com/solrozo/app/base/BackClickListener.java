/*
 * Click listener that finishes the given BaseActivity; initTitleBar sets it on the title bar's
 * left icon.
 */
package com.solrozo.app.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	activity.finish();
    }

}
