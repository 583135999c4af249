/*
 * Handles the attraction detail response for ScenicDetailActivity by driving its content layout
 * status. A success or a business error sets status 2, and a success then binds the response body
 * into the screen. A transport failure sets status 4 after the base class has handled it.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ProductDetailResponse;

class AttractionDetailCallback extends ApiCallback<ProductDetailResponse> {

    final ScenicDetailActivity activity;

    AttractionDetailCallback(ScenicDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductDetailResponse objectResult) {
        activity.contentLayout.setStatus(2);
        activity.bindDetail(objectResult.body);
    }

    @Override
    public boolean onBusinessError(ProductDetailResponse result) {
        activity.contentLayout.setStatus(2);
        // The base result is returned unchanged, so whatever the base class does with business
        // errors still applies.
        return super.onBusinessError(result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        activity.contentLayout.setStatus(4);
    }
}
