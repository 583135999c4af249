/*
 * Turns the server's Alipay order parameters into a payment: the alipayParam string is handed to
 * AlipayPayRunnable on a new thread, because its pay call blocks until the payment ends.
 */
package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.AlipayParamsResponse;

class PayAlipayCallback extends ApiCallback<AlipayParamsResponse> {
	final PayBaseActivity payActivity;

	PayAlipayCallback(PayBaseActivity activity, Class clazz) {
		super(clazz);
		
		payActivity = activity;
	}

	@Override
	public void onSuccess(AlipayParamsResponse response) {
		super.onSuccess(response);
	    final String orderInfo = response.body.alipayParam;   // 订单信息  
	      
	    Runnable payRunnable = new AlipayPayRunnable(this, orderInfo);  
	    Thread payThread = new Thread(payRunnable);  
	    payThread.start();
	}
}
