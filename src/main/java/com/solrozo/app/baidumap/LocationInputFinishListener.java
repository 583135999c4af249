/*
 * Click handler that closes its LocationInputActivity by calling finish on every click.
 */
package com.solrozo.app.baidumap;

import android.view.View;

class LocationInputFinishListener implements View.OnClickListener {
    final LocationInputActivity activity;

    LocationInputFinishListener(LocationInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
