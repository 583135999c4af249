package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.OptionalItemResponse;

/**
 * Stores the SMS record id sent back with the code on the activity for later requests.
 */
class OrderBindPhoneInfoCallback extends ApiCallback<OptionalItemResponse> {

   final OrderBindPhoneActivity activity;

    OrderBindPhoneInfoCallback(OrderBindPhoneActivity activity, Class<OptionalItemResponse> optionalItemResponse) {
        super(optionalItemResponse);
        this.activity = activity;
    }

    @Override
    public void onSuccess(OptionalItemResponse response) {
        super.onSuccess(response);
        activity.smsRecordId = response.body.smsRecordId;
    }
}
