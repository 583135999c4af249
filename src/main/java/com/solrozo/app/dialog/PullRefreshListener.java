package com.solrozo.app.dialog;

import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

/**
 * Pull-down and pull-up both reload the full message list; each answer turns pull-up off.
 */
class PullRefreshListener implements NpPullToRefreshListView.OnRefreshListener {
    final PersonMessageFragment fragment;

    PullRefreshListener(PersonMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(NpPullToRefreshListView view) {
        fragment.loadMessages();
    }

    @Override
    public void onRefresh(NpPullToRefreshListView view) {
        fragment.loadMessages();
    }
}
