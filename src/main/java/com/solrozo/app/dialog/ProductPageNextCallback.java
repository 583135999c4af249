/*
 * Follow-up page callback that holds the ProductPageCallback that issued it and overrides no
 * hooks, so ApiCallback's own methods handle each response.
 */
package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ProductListResponse;

class ProductPageNextCallback extends ApiCallback<ProductListResponse> {

	final ProductPageCallback parent;

	ProductPageNextCallback(final ProductPageCallback parent,
			final Class<ProductListResponse> responseClass) {
		super(responseClass);
		this.parent = parent;
	}
}
