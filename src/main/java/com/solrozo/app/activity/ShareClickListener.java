/*
 * When clicked, sets the share content on the activity first and then configures sharing, so the
 * configuration sees the fresh content.
 */
package com.solrozo.app.activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ScenicDetailActivity activity;

    ShareClickListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setShareContent();
        activity.configureShare();
    }
}
