/*
 * Runs a product lookup for ScenicFragment behind a loading indicator and opens a screen based on
 * how many products come back. One product goes straight to its detail screen, several go to a
 * group list that carries the whole list, and none opens nothing.
 */
package com.solrozo.app.dialog;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.activity.ScenicDetailActivity;
import com.solrozo.app.activity.ScenicGroupListActivity;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ProductListResponse;
import com.solrozo.app.model.base.ProductItem;

import java.util.ArrayList;

class ScenicProductCallback extends ApiCallback<ProductListResponse> {

	final ScenicFragment owner;

	ScenicProductCallback(final ScenicFragment owner, final Class<ProductListResponse> responseClass) {
		super(responseClass);
		this.owner = owner;
	}

	@Override
	public void onStart() {
		super.onStart();
		// showLoading runs after the base onStart; every terminal path below (success, refused
		// answer, failure) calls hideLoading.
		this.owner.showLoading();
	}

	@Override
	public void onSuccess(ProductListResponse response) {
		super.onSuccess(response);
		this.owner.hideLoading();
		// A null or empty product list starts no activity, and the loading indicator is already
		// hidden.
		if (response.products != null) {
			final int count = response.products.size();
			if (count == 1) {
				// A single result opens its detail page directly
				Intent intent = new Intent();
				ProductItem item = response.products.get(0);
				intent.putExtra("attractionName",
						item.attractionName);
				intent.putExtra("attractionId", item.attractionId);
				intent.setClass(context, ScenicDetailActivity.class);
				this.owner.startActivity(intent);
			} else if (count > 1) {
				// Several results go to the group list screen, passed through
				// putParcelableArrayListExtra under the key content.
				Intent intent = new Intent();
				intent.setClass(context, ScenicGroupListActivity.class);
				intent.putParcelableArrayListExtra("content",
						(ArrayList) response.products);
				this.owner.startActivity(intent);
			}
		}
	}

	@Override
	public boolean onBusinessError(ProductListResponse response) {
		this.owner.hideLoading();
		return super.onBusinessError(response);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// On failure the base class reacts first, and the indicator is hidden after it.
		super.onFailure(error, msg);
		this.owner.hideLoading();
	}
}
