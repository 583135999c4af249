package com.solrozo.app.dialog;

import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

/**
 * Pull down asks for the next page, and pull up resets the counters and reloads from the start.
 */
class OrderListRefreshListener implements
		NpPullToRefreshListView.OnRefreshListener {

	final OrderListFragment owner;

	OrderListRefreshListener(final OrderListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore(NpPullToRefreshListView view) {
		// Pull down does not reset the counters, so loading continues from the current count.
		owner.loadOrders();
	}

	@Override
	public void onRefresh(NpPullToRefreshListView view) {
		owner.offset = 0;
		owner.total = 0;
		owner.loadOrders();
	}
}
