package com.solrozo.app.dialog;

import com.solrozo.app.request.CommentRequest;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshPinnedListView;

/**
 * onPullDown fetches the next page. onRefresh rebuilds the request and counters to reload from the
 * first page.
 */
class ProductGroupRefreshListener implements NpPullToRefreshPinnedListView.PullToRefreshListener {

	final ScenicFragment owner;

	ProductGroupRefreshListener(ScenicFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDown(NpPullToRefreshPinnedListView view) {
		owner.loadMore();
	}

	@Override
	public void onRefresh(NpPullToRefreshPinnedListView view) {
		// The same reset as ProductGroupRetryListener, but with no location check before loading.
		owner.dataLoader = new CommentRequest(
				owner.context.getApplicationContext());
		owner.dataLoader.setUrl("https://www.tickets.example/mb/product/getListProductGroup");
		owner.dataLoader.reset();

		owner.totalCount = 0;
		owner.loadedCount = 0;
		owner.loadNearby();
	}

}
