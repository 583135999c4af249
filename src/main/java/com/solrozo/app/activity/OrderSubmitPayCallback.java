/*
 * Handles the answer to the pay request made from OrderSubmitActivity, turning loading on and off
 * through the activity's handler. On success the returned orderId is stored on the activity. A
 * positive payFee hands over to handlePayment. A zero or lower payFee treats the order as done:
 * the id is set on AppApplication, and OrderDetailActivity opens with the orderId and a true flag.
 */
package com.solrozo.app.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.PayResultResponse;

/**
 * Drives the pay flow through handler. MSG_SHOW_LOADING shows the loading dialog and MSG_HIDE_LOADING hides it.
 */
class OrderSubmitPayCallback extends ApiCallback<PayResultResponse> {
	final OrderSubmitActivity submitActivity;

	OrderSubmitPayCallback(OrderSubmitActivity activity, Class clazz) {
		super(clazz);
		submitActivity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		submitActivity.handler.sendEmptyMessage(OrderSubmitActivity.MSG_SHOW_LOADING);
	}

	@Override
	public void onSuccess(PayResultResponse response) {
		super.onSuccess(response);
		submitActivity.handler.sendEmptyMessage(OrderSubmitActivity.MSG_HIDE_LOADING);
		// The id is stored before branching, so the else branch reads it back from the activity
		// for AppApplication and the intent.
		submitActivity.orderId = response.orderId;
		// payFee is in hundredths, so any value of 1 or more needs a real payment.
		if (response.payFee.intValue() > 0) {
			submitActivity.handlePayment();
		} else {
			((AppApplication) submitActivity.getApplicationContext()).setOrderId(submitActivity.orderId);
			Intent intent = new Intent();
			intent.putExtra("orderId", submitActivity.orderId);
			intent.putExtra("flag", true);
			LogUtils.d("========支付成功");
			intent.setClass(submitActivity, OrderDetailActivity.class);
			submitActivity.startActivity(intent);
		}
	}

	@Override
	public boolean onBusinessError(PayResultResponse response) {
		submitActivity.handler.sendEmptyMessage(OrderSubmitActivity.MSG_HIDE_LOADING);
		return super.onBusinessError(response);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		submitActivity.handler.sendEmptyMessage(OrderSubmitActivity.MSG_HIDE_LOADING);
	}
}
