/*
 * Completes phone binding for OrderBindPhoneActivity. On success, the returned user name, new user
 * id and token are saved as the session, and the activity returns RESULT_OK with the bound phone.
 * On a business error it returns RESULT_CANCELED. Both of these paths finish the activity.
 */
package com.solrozo.app.activity;

import android.app.Activity;
import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.RegisterResultResponse;
import com.solrozo.app.utils.CommonUtils;

class OrderBindPhoneCallback extends ApiCallback<RegisterResultResponse> {

   final OrderBindPhoneActivity activity;
    final String phone;

    OrderBindPhoneCallback(OrderBindPhoneActivity activity, Class<RegisterResultResponse> responseClass, String phone) {
        super(responseClass);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(RegisterResultResponse response) {
        super.onSuccess(response);
        CommonUtils.saveUserSession(activity.getApplicationContext(), response.body.userName, response.body.newUserId, response.body.token.value);
        // putExtra adds to the launching intent and returns that same intent, so the result
        // carries all of the original extras plus phone.
        Intent intent = activity.getIntent().putExtra("phone", phone);
        // The caller reads the "phone" extra from the same intent.
        activity.setResult(Activity.RESULT_OK, intent);
        //关闭当前界面
        activity.finish();
    }

    @Override
    public boolean onBusinessError(RegisterResultResponse response) {
        // The caller sees a business error as a cancel.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        // The base handler's return value is passed on unchanged after the activity is told to
        // finish.
        return super.onBusinessError(response);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure gets only the base handling, so no result is set and the activity
        // stays open.
        super.onFailure(error, msg);
    }
}
