package com.solrozo.app.activity;

import android.content.Intent;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

import de.greenrobot.event.EventBus;

/**
 * 订单提交回调
 */
class OrderInfoFillSubmitCallback extends ApiCallback<BaseResponse> {

	final OrderInfoFillActivity orderInfoFillActivity;
	
	OrderInfoFillSubmitCallback(OrderInfoFillActivity activity, Class clazz) {
		super(clazz);
		
		orderInfoFillActivity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
		
		// Order lists are told to refresh before the detail page opens.
		EventBus.getDefault().post(3);
		
		Intent intent = new Intent();
		intent.setClass(orderInfoFillActivity, OrderDetailActivity.class);
		intent.putExtra("orderId", orderInfoFillActivity.orderId);
		orderInfoFillActivity.startActivity(intent);
		
		// Tips are fetched again after navigation so this page shows current data if the user
		// comes back.
		orderInfoFillActivity.refreshTips();
	}
}
