package com.solrozo.app.activity;

import com.solrozo.app.request.CommentRequest;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

/**
 * Pull up loads more balance records. Pull down does nothing.
 */
class PersonBalanceRefreshListener implements NpPullToRefreshListView.OnRefreshListener {
	final PersonBalanceActivity activity;

	PersonBalanceRefreshListener(PersonBalanceActivity personbalanceactivity) {
		super();
		activity = personbalanceactivity;
	}

	@Override
	public void onHeaderRefresh(NpPullToRefreshListView nppulltorefreshlistview) {
	}

	@Override
	public void onLoadMore(NpPullToRefreshListView npPullToRefreshListView) {
		// A request is sent first, then loadRecords runs right away without waiting for it.
		CommentRequest commentrequest = new CommentRequest(activity.getApplication());
		commentrequest.setUrl("https://www.tripticket.example/mb/user/getBalanceRecord");
		commentrequest.execute();
		activity.loadRecords();
	}
}
