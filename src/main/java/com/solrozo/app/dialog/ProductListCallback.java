/*
 * Handles the first product list response for ScenicFragment. It stops the list spinners, sets the
 * content layout status, records grouped mode, binds the header images and nav menu, appends the
 * products and stores the total. If fewer products are loaded than the total, it at once requests
 * the next page from the current offset with a ProductListNextCallback; otherwise it disables
 * load-more.
 */
package com.solrozo.app.dialog;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.ProductApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.ProductListResponse;

class ProductListCallback extends ApiCallback<ProductListResponse> {

	final ScenicFragment owner;

	ProductListCallback(final ScenicFragment owner, Class<ProductListResponse> responseClass) {
		super(responseClass);
		this.owner = owner;
	}

	@Override
	public void onSuccess(ProductListResponse response) {
		this.owner.contentLayout.setStatus(2);
		this.owner.refreshListView.stopRefresh();
		this.owner.refreshListView.stopLoadMore();
		// A null isGroup is read as false, so unboxing never sees null.
		this.owner.groupedMode = response.isGroup == null ? false : response.isGroup;
		this.owner.bindHeader(response.topImages, response.navMenu);
		this.owner.appendProducts(response.products);
		this.owner.totalCount = response.total;
		com.lidroid.xutils.util.LogUtils.d("========mTotal:" + this.owner.totalCount + ";mOffset:" + this.owner.loadedCount);
		// The check reads loadedCount after appendProducts has run. For example, with loadedCount
		// 10 and a total of 25, the next request asks for pageSize items from offset 10 at the
		// app's current longitude and latitude.
		if (this.owner.loadedCount >= this.owner.totalCount) {
			this.owner.refreshListView.disableLoadMore();
		} else {
			ProductApi.listProductGroupsPaged(
					AppApplication.instance.getLongitude(),
					AppApplication.instance.getLatitude(), this.owner.loadedCount,
					this.owner.pageSize, new ProductListNextCallback(this, ProductListResponse.class));
		}
	}

	@Override
	public boolean onBusinessError(ProductListResponse response) {
		this.owner.contentLayout.setStatus(2);
		this.owner.refreshListView.stopRefresh();
		this.owner.refreshListView.stopLoadMore();
		// The list spinners stop before the refused answer is handed to the base class.
		return super.onBusinessError(response);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Status 4 is set on failure, where success and a refused answer both set status 2.
		this.owner.contentLayout.setStatus(4);
		this.owner.refreshListView.stopRefresh();
		this.owner.refreshListView.stopLoadMore();
		super.onFailure(error, msg);
	}
}
