package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.SmsRecordResponse;

/**
 * Stores the SMS record id returned with the code request. It is needed by the later bind step.
 */
class PersonBindPhoneCodeCallback extends ApiCallback<SmsRecordResponse> {
	final PersonBindPhoneActivity activity;
	
	PersonBindPhoneCodeCallback(PersonBindPhoneActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(SmsRecordResponse response) {
		super.onSuccess(response);
		// Nonzero status leaves smsRecordId unchanged.
		if (response.status.intValue() == 0)
			activity.smsRecordId = response.body.smsRecordId;
	}
}
