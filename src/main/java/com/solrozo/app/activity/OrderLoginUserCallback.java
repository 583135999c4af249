package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.OptionalItemResponse;

class OrderLoginUserCallback extends ApiCallback<OptionalItemResponse> {
	
	final OrderLoginActivity orderLoginActivity;

	OrderLoginUserCallback(OrderLoginActivity activity, Class clazz) {
		super(clazz);
		this.orderLoginActivity = activity;
	}
	
	@Override
	public void onSuccess(OptionalItemResponse response) {
		super.onSuccess(response);
		// Stores the SMS record id sent back with the code for later steps on this page.
		orderLoginActivity.smsRecordId = response.body.smsRecordId;
	}


}
