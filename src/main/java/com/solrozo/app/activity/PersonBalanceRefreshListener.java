package com.solrozo.app.activity;

import com.solrozo.app.api.ApiUrls;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

/**
 * Pull up loads more balance records. Pull down hands on to the same load.
 */
class PersonBalanceRefreshListener implements NpPullToRefreshListView.OnRefreshListener {
	final PersonBalanceActivity activity;

	PersonBalanceRefreshListener(PersonBalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(NpPullToRefreshListView listView) {
		// The list's pull-down hands on to the reload, so its refresh header is stopped by the answer.
		onLoadMore(listView);
	}

	@Override
	public void onLoadMore(NpPullToRefreshListView npPullToRefreshListView) {
		// The cached balance answers are dropped first, so the one request loadRecords sends goes out.
		ResponseCache cache = new ResponseCache(activity.getApplication());
		cache.setUrl(ApiUrls.GET_BALANCE_RECORD_URL);
		cache.reset();
		activity.loadRecords();
	}
}
