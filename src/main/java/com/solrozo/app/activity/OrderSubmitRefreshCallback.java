/*
 * Answers a request made through OrderSubmitActivity.ShareListener. On success it hides loading
 * and calls loadPreOrder on the listener's submitActivity to rebuild the confirmation screen.
 * Loading is shown on start and hidden on failure or business error.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class OrderSubmitRefreshCallback extends ApiCallback<BaseResponse> {
	final OrderSubmitActivity.ShareListener submitContext;
	
	OrderSubmitRefreshCallback(OrderSubmitActivity.ShareListener listener, Class clazz) {
		super(clazz);
		submitContext = listener;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
		submitContext.submitActivity.hideLoading();
		// The reload happens only on success, so a failed or rejected request leaves the current
		// screen data in place.
		submitContext.submitActivity.loadPreOrder();
	}

	@Override
	public boolean onBusinessError(BaseResponse response) {
		submitContext.submitActivity.hideLoading();
		return super.onBusinessError(response);
	}

	@Override
	public void onStart() {
		super.onStart();
		submitContext.submitActivity.showLoading();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		submitContext.submitActivity.hideLoading();
	}
}
