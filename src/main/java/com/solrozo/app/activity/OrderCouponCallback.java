/*
 * Wraps a coupon request from OrderCouponActivity in a loading indicator. The indicator is shown
 * on start and hidden on success, failure and business error. After a success, loadCoupons reloads
 * the list.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class OrderCouponCallback extends ApiCallback<BaseResponse> {

   final OrderCouponActivity activity;

    OrderCouponCallback(OrderCouponActivity activity, Class<BaseResponse> baseResponse) {
        super(baseResponse);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        activity.hideLoading();
        activity.loadCoupons();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        activity.hideLoading();
    }

    @Override
    public boolean onBusinessError(BaseResponse response) {
        // Hidden before delegating, so the indicator is gone whatever the base handler returns.
        activity.hideLoading();
        return super.onBusinessError(response);
    }
}
