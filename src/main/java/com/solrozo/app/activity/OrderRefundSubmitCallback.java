/*
 * Handles the answer to a refund submission from OrderRefundActivity. Loading is shown on start
 * and hidden on failure or business error. On success loading is hidden, two EventBus events are
 * posted, and OrderRefundSendSuccessActivity opens with the activity's orderId.
 */
package com.solrozo.app.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.application.IntentResult;
import com.solrozo.app.model.BaseResponse;

import de.greenrobot.event.EventBus;

class OrderRefundSubmitCallback extends ApiCallback<BaseResponse> {
	final OrderRefundActivity refundActivity;
	
	OrderRefundSubmitCallback(OrderRefundActivity refundActivity, Class clazz) {
		super(clazz);
		this.refundActivity = refundActivity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
		refundActivity.hideLoading();
		// Two events go out: the boxed Integer 3, and an IntentResult whose resultCode is 5.
		// EventBus routes each one to subscribers of its type.
		EventBus.getDefault().post(3);
		IntentResult ir = new IntentResult();
		ir.resultCode = 5;
		EventBus.getDefault().post(ir);
		Intent intent = new Intent();
		intent.setClass(refundActivity, OrderRefundSendSuccessActivity.class);
		intent.putExtra("orderId", refundActivity.orderId);
		refundActivity.startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		refundActivity.showLoading();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		refundActivity.hideLoading();
	}

	@Override
	public boolean onBusinessError(BaseResponse response) {
		refundActivity.hideLoading();
		return super.onBusinessError(response);
	}
}
