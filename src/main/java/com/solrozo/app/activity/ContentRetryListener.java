/*
 * Reloads the attraction detail when the content layout's retry is triggered, by calling
 * loadAttraction on ScenicDetailActivity.
 */
package com.solrozo.app.activity;

import com.solrozo.app.view.NpContentLayout;

class ContentRetryListener implements NpContentLayout.ContentLayoutListener {

    final ScenicDetailActivity activity;

    ContentRetryListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadAttraction();
    }
}
