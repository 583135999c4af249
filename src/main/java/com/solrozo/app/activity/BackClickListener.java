/*
 * Closes ScenicDetailActivity when the bound view is clicked, by calling finish on the activity
 * given at construction.
 */
package com.solrozo.app.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ScenicDetailActivity activity;

    BackClickListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
