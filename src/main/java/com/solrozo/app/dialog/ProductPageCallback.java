/*
 * Handles a later product page for ScenicFragment. It stops the spinners, updates grouped mode and
 * appends the products, and leaves the header and the content layout status untouched. It compares
 * loadedCount with totalCount as it stands and never updates the total itself. While more products
 * remain, it requests the next page with a ProductPageNextCallback, using the location from the
 * AppApplication passed in.
 */
package com.solrozo.app.dialog;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.ProductApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.ProductListResponse;

class ProductPageCallback extends ApiCallback<ProductListResponse> {

	final ScenicFragment owner;
	final AppApplication app;

	ProductPageCallback(final ScenicFragment owner,
			final Class<ProductListResponse> responseClass, final AppApplication app) {
		super(responseClass);
		this.owner = owner;
		this.app = app;
	}

	@Override
	public void onSuccess(ProductListResponse response) {
		super.onSuccess(response);
		this.owner.refreshListView.stopRefresh();
		this.owner.refreshListView.stopLoadMore();
		// A null isGroup counts as false.
		this.owner.groupedMode = response.isGroup == null ? false : response.isGroup;
		this.owner.appendProducts(response.products);
		if (this.owner.loadedCount >= this.owner.totalCount) {
			this.owner.refreshListView.disableLoadMore();
		} else {
			ProductApi.listProductGroupsPaged(
					this.app.getLongitude(), this.app.getLatitude(),
					this.owner.loadedCount, this.owner.pageSize,
					new ProductPageNextCallback(this, ProductListResponse.class));
		}
	}

	@Override
	public boolean onBusinessError(ProductListResponse response) {
		this.owner.refreshListView.stopRefresh();
		this.owner.refreshListView.stopLoadMore();
		return super.onBusinessError(response);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Failures and refused answers both stop the spinners before the base class handles them.
		this.owner.refreshListView.stopRefresh();
		this.owner.refreshListView.stopLoadMore();
		super.onFailure(error, msg);
	}
}
