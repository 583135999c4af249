package com.solrozo.app.activity;

import com.solrozo.app.request.CommentRequest;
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
    public void onRefresh(NpPullToRefreshListView listView) {
        activity.fetchComments();
    }

    /**
     * Sends a separate comment request first. It then resets total and offset to 0 before
     * fetching, so this fetch starts from the beginning.
     */
    @Override
    public void onLoadMore(NpPullToRefreshListView listView) {
        CommentRequest request = new CommentRequest(activity.getApplicationContext());
        request.setUrl("https://www.ticketapp.example/mb/comment/getCommentsV3");
        request.send();
        activity.total = 0;
        activity.offset = 0;
        activity.fetchComments();
    }
}
