package com.solrozo.app.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.CouponListResponse;

/**
 * Loads the coupon list into OrderCouponActivity. The response list replaces activity.coupons, and
 * the list and the no-data text swap visibility depending on whether the list has items. The
 * loading indicator is shown on start and hidden on every outcome.
 */
class OrderCouponListCallback extends ApiCallback<CouponListResponse> {

   final OrderCouponActivity activity;

    OrderCouponListCallback(OrderCouponActivity activity, Class<CouponListResponse> couponListResponse) {
        super(couponListResponse);
        this.activity = activity;
    }

    @Override
    public void onSuccess(CouponListResponse response) {
        super.onSuccess(response);
        activity.hideLoading();
        // The field is reassigned rather than refilled, so the adapter must read activity.coupons
        // on each call for notifyDataSetChanged to show the new list.
        activity.coupons = response.coupons;
        // A null list and an empty list are both treated as no data.
        if (activity.coupons == null || activity.coupons.size() == 0) {
            activity.couponList.setVisibility(View.GONE);
            activity.findViewById(R.id.tv_person_coupon_no_data).setVisibility(View.VISIBLE);
        } else {
            // A non-empty list hides the empty view shown by an earlier empty one.
            activity.couponList.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.tv_person_coupon_no_data).setVisibility(View.GONE);
            // The adapter is notified only in this branch; the empty branch just hides the list.
            activity.adapter.notifyDataSetChanged();
        }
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
    public boolean onBusinessError(CouponListResponse response) {
        activity.hideLoading();
        return super.onBusinessError(response);
    }
}
