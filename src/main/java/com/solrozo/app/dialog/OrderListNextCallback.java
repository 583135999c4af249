package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ProductListResponse;

/**
 * Callback for the page requested after the first one; it only keeps a reference to the callback
 * that started it.
 */
class OrderListNextCallback extends ApiCallback<ProductListResponse> {

	final OrderListCallback parent;

	OrderListNextCallback(final OrderListCallback parent,
			Class<ProductListResponse> object) {
		super(object);
		this.parent = parent;
	}
}
