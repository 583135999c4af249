package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.SmsRecordResponse;

/**
 * Stores the SMS record id sent back with the code on the activity for later requests.
 */
class OrderBindPhoneInfoCallback extends ApiCallback<SmsRecordResponse> {

   final OrderBindPhoneActivity activity;

    OrderBindPhoneInfoCallback(OrderBindPhoneActivity activity, Class<SmsRecordResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SmsRecordResponse response) {
        super.onSuccess(response);
        activity.smsRecordId = response.body.smsRecordId;
    }
}
