/*
 * Follow-up page callback that holds the ProductListCallback that issued it and overrides no
 * hooks, so ApiCallback's own methods handle each response.
 */
package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ProductListResponse;

class ProductListNextCallback extends ApiCallback<ProductListResponse> {

	final ProductListCallback parent;

	ProductListNextCallback(final ProductListCallback parent,
			Class<ProductListResponse> responseClass) {
		super(responseClass);
		this.parent = parent;
	}
}
