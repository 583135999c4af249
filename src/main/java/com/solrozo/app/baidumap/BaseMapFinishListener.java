/*
 * Click handler that closes the BaseMapActivity it was created with by calling finish on every
 * click.
 */
package com.solrozo.app.baidumap;

import android.view.View;

class BaseMapFinishListener implements View.OnClickListener {
    final BaseMapActivity activity;

    BaseMapFinishListener(BaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
