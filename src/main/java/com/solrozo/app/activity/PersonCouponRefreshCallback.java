/*
 * Reloads the coupon list after a request succeeds. Loading shows on start and hides on each
 * outcome, and a success with status 0 calls the activity's loadCoupons.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class PersonCouponRefreshCallback extends ApiCallback<BaseResponse> {
	final PersonCouponActivity activity;
	
	PersonCouponRefreshCallback(PersonCouponActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
		activity.hideLoading();
		// A nonzero status in the success path only hides loading and does not reload the list.
		if (response.status.intValue() == 0)
			activity.loadCoupons();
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
	public boolean onBusinessError(BaseResponse response) {
		activity.hideLoading();
		return super.onBusinessError(response);
	}
}
