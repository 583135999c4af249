/*
 * Retries loading the product group list from the content layout's error state, but only once a
 * location is known.
 */
package com.solrozo.app.dialog;

import android.widget.Toast;

import com.solrozo.app.api.ApiUrls;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.view.NpContentLayout;

class ProductGroupRetryListener implements NpContentLayout.ContentLayoutListener {

	final ScenicFragment owner;

	ProductGroupRetryListener(ScenicFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRetry() {
		AppApplication applicationContext = (AppApplication) owner.context
				.getApplicationContext();
		// Without both longitude and latitude, a toast asks the user to pick a departure location
		// and nothing reloads.
		if (applicationContext.getLongitude() == null
				|| applicationContext.getLatitude() == null) {
			Toast.makeText(
					owner.context.getApplicationContext(),
					"请选择出发位置！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// A fresh cache for the product group URL and zeroed counters make loadNearby start again
		// from the first page.
		owner.responseCache = new ResponseCache(
				owner.context.getApplicationContext());
		owner.responseCache.setUrl(ApiUrls.GET_LIST_PRODUCT_GROUP_URL);
		owner.responseCache.reset();

		owner.totalCount = 0;
		owner.loadedCount = 0;

		owner.loadNearby();
	}

}
