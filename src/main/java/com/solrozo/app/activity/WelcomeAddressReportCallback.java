/*
 * Callback for an address report sent from WelcomeLocationListener. It overrides the
 * ResponseInfo<String> onSuccess only to call the base version, so it adds no handling of its own.
 */
package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class WelcomeAddressReportCallback extends ApiCallback<BaseResponse> {

   final WelcomeActivity.WelcomeLocationListener listener;

    WelcomeAddressReportCallback(WelcomeActivity.WelcomeLocationListener listener, Class<BaseResponse> baseResponse) {
        super(baseResponse);
        this.listener = listener;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        super.onSuccess(response);
    }
}
