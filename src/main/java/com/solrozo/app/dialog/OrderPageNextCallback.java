package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ProductListResponse;

/**
 * Next-page callback created by a page callback; it holds only its parent.
 */
class OrderPageNextCallback extends ApiCallback<ProductListResponse> {

	final OrderPageCallback parent;

	OrderPageNextCallback(final OrderPageCallback parent,
			final Class<ProductListResponse> object) {
		super(object);
		this.parent = parent;
	}
}
