/*
 * Ends the order-fill flow once the payment-info call succeeds, sending the user to the order
 * detail page keyed by the activity's orderId.
 */
package com.solrozo.app.activity;

import android.content.Intent;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

import de.greenrobot.event.EventBus;

/**
 * 支付信息回调
 */
class OrderInfoFillPayCallback extends ApiCallback<BaseResponse> {

	final OrderInfoFillActivity orderInfoFillActivity;
	
	OrderInfoFillPayCallback(OrderInfoFillActivity activity, Class clazz) {
		super(clazz);
		this.orderInfoFillActivity = activity;
	}
	
	@Override
	public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
		
		// Same steps as the submit callback: refresh orders, open the detail page, reload
		// tips.
		EventBus.getDefault().post(3);
		
		Intent intent = new Intent();
		intent.setClass(orderInfoFillActivity, OrderDetailActivity.class);
		// The id is read from the activity field when the answer arrives, so it must already be
		// set by then.
		intent.putExtra("orderId", orderInfoFillActivity.orderId);
		orderInfoFillActivity.startActivity(intent);
		
		// This runs after startActivity, so the fetch happens while the detail page is opening.
		orderInfoFillActivity.refreshTips();
	}

}
