/*
 * Retry handler for the scenic group list's content layout: a retry runs initApplication on
 * ScenicGroupListActivity again.
 */
package com.solrozo.app.activity;

import com.solrozo.app.view.NpContentLayout;

class ScenicGroupRetryListener implements NpContentLayout.ContentLayoutListener {

   final ScenicGroupListActivity activity;

    ScenicGroupRetryListener(ScenicGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.initApplication();
    }
}
