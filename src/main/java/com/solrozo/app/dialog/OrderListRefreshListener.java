package com.solrozo.app.dialog;

import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

/**
 * Pull down resets the counters and reloads from the start, and pull up asks for the next page.
 */
class OrderListRefreshListener implements
		NpPullToRefreshListView.OnRefreshListener {

	final OrderListFragment owner;

	OrderListRefreshListener(final OrderListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore(NpPullToRefreshListView view) {
		// Pull up (or a footer tap) does not reset the counters, so loading continues from the current count.
		owner.loadOrders();
	}

	@Override
	public void onRefresh(NpPullToRefreshListView view) {
		owner.totalCount = 0;
		owner.loadedCount = 0;
		owner.loadOrders();
	}
}
