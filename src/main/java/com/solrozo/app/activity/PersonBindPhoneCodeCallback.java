package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.SmsRecordResponse;

/**
 * Stores the SMS record id returned with the code request (as userId). It is needed by the later bind step.
 */
class PersonBindPhoneCodeCallback extends ApiCallback<SmsRecordResponse> {
	final PersonBindPhoneActivity activity;
	
	PersonBindPhoneCodeCallback(PersonBindPhoneActivity personbindphoneactivity, Class class1) {
		super(class1);
		activity = personbindphoneactivity;
	}

	@Override
	public void onSuccess(SmsRecordResponse optionalitemresponse) {
		super.onSuccess(optionalitemresponse);
		// Nonzero status leaves userId unchanged.
		if (optionalitemresponse.status.intValue() == 0)
			activity.userId = optionalitemresponse.body.smsRecordId;
	}
}
