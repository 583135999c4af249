package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.OptionalItemResponse;

/**
 * Stores the SMS record id returned with the code request. It is needed by the later bind step.
 */
class PersonBindPhoneCodeCallback extends ApiCallback<OptionalItemResponse> {
	final PersonBindPhoneActivity activity;
	
	PersonBindPhoneCodeCallback(PersonBindPhoneActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(OptionalItemResponse optionalitemresponse) {
		super.onSuccess(optionalitemresponse);
		// Nonzero status leaves smsRecordId unchanged.
		if (optionalitemresponse.status.intValue() == 0)
			activity.smsRecordId = optionalitemresponse.body.smsRecordId;
	}
}
