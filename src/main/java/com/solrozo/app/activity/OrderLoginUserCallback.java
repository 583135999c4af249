package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.SmsRecordResponse;

class OrderLoginUserCallback extends ApiCallback<SmsRecordResponse> {
	
	final OrderLoginActivity orderLoginActivity;

	OrderLoginUserCallback(OrderLoginActivity activity, Class clazz) {
		super(clazz);
		this.orderLoginActivity = activity;
	}
	
	@Override
	public void onSuccess(SmsRecordResponse response) {
		super.onSuccess(response);
		// Stores the SMS record id sent back with the code for later steps on this page.
		orderLoginActivity.smsRecordId = response.body.smsRecordId;
	}


}
