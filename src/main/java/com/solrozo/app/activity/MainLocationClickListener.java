package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.baidumap.LocationSelectMapActivity;

/**
 * Opens the map location picker; the result comes back to MainActivity with REQUEST_LOCATION_SELECT.
 */
class MainLocationClickListener implements View.OnClickListener {

   final MainActivity activity;

    MainLocationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, LocationSelectMapActivity.class);
        activity.startActivityForResult(intent, MainActivity.REQUEST_LOCATION_SELECT);
    }
}
