package com.solrozo.app.activity;

import com.solrozo.app.api.ApiUrls;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

/**
 * Handles pull-to-refresh and load-more on the comment list.
 */
class CommentRefreshListener implements NpPullToRefreshListView.OnRefreshListener {

    final ScenicCommentActivity activity;

    CommentRefreshListener(ScenicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(NpPullToRefreshListView listView) {
        activity.fetchComments();
    }

    /**
     * Drops the cached comment answers first. It then resets total and offset to 0 before
     * fetching, so this fetch starts from the beginning.
     */
    @Override
    public void onRefresh(NpPullToRefreshListView listView) {
        ResponseCache cache = new ResponseCache(activity.getApplicationContext());
        cache.setUrl(ApiUrls.GET_COMMENTS_V3_URL);
        cache.reset();
        activity.total = 0;
        activity.offset = 0;
        activity.fetchComments();
    }
}
