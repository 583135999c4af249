/*
 * Opens PersonSettingActivity on click with no extras and does not finish MainActivity, so Back
 * returns to it.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

class MainSettingClickListener implements View.OnClickListener {

   final MainActivity activity;

    MainSettingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonSettingActivity.class);
        activity.startActivity(intent);
    }
}
