package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiUrls;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

/**
 * onLoadMore fetches the next page. onRefresh rebuilds the request and counters to reload from the
 * first page.
 */
class ProductGroupRefreshListener implements NpPullToRefreshListView.OnRefreshListener {

	final ScenicFragment owner;

	ProductGroupRefreshListener(ScenicFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore(NpPullToRefreshListView view) {
		owner.loadMore();
	}

	@Override
	public void onRefresh(NpPullToRefreshListView view) {
		// The same reset as ProductGroupRetryListener, but with no location check before loading.
		owner.responseCache = new ResponseCache(
				owner.context.getApplicationContext());
		owner.responseCache.setUrl(ApiUrls.GET_LIST_PRODUCT_GROUP_URL);
		owner.responseCache.reset();

		owner.totalCount = 0;
		owner.loadedCount = 0;
		owner.loadNearby();
	}

}
