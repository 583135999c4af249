/*
 * Loads PersonCouponActivity's coupon list. On success the response list replaces coupons, and the
 * view switches between the list and the no-data text. Loading shows on start and hides on each
 * outcome.
 */
package com.solrozo.app.activity;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.CouponListResponse;

class PersonCouponListCallback extends ApiCallback<CouponListResponse> {
	final PersonCouponActivity activity;
	
	PersonCouponListCallback(PersonCouponActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(CouponListResponse response) {
		super.onSuccess(response);
		activity.hideLoading();
		activity.coupons = response.coupons;
		// A null or empty list hides the list and shows the no-data view. The adapter is notified
		// only when there are coupons to show.
		if (activity.coupons != null && activity.coupons.size() != 0) {
			activity.couponList.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.tv_person_coupon_no_data).setVisibility(View.GONE);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.couponList.setVisibility(View.GONE);
			activity.findViewById(R.id.tv_person_coupon_no_data).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.hideLoading();
	}

	@Override
	public boolean onBusinessError(CouponListResponse response) {
		activity.hideLoading();
		return super.onBusinessError(response);
	}
}
