package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.RegisterResultResponse;
import com.solrozo.app.utils.CommonUtils;

/**
 * Binds the phone and signs the user in on status 0.
 */
class PersonBindPhoneCallback extends ApiCallback<RegisterResultResponse> {
	final PersonBindPhoneActivity activity;
	
	PersonBindPhoneCallback(PersonBindPhoneActivity personbindphoneactivity, Class class1) {
		super(class1);
		activity = personbindphoneactivity;
	}

	@Override
	public void onSuccess(RegisterResultResponse reviewitemresponse) {
		super.onSuccess(reviewitemresponse);
		activity.hideLoading();
		// Nonzero status keeps the screen open with no message here.
		if (reviewitemresponse.status.intValue() == 0) {
			// The token, userId and username are saved before close, so the next screen sees the
			// session.
			CommonUtils.saveUserSession(activity.getApplicationContext(), reviewitemresponse.body.userName,
					reviewitemresponse.body.newUserId, reviewitemresponse.body.token.value);
			activity.close();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onFailure(HttpException httpexception, String s) {
		super.onFailure(httpexception, s);
		activity.hideLoading();
	}

	@Override
	public boolean onBusinessError(RegisterResultResponse reviewitemresponse) {
		activity.hideLoading();
		return super.onBusinessError(reviewitemresponse);
	}
}
