/*
 * Closes the picture selection screen when the back icon in the title bar is tapped; this listener
 * sets no result.
 */
package com.solrozo.app.pic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PicSelActivity activity;

    BackClickListener(PicSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
