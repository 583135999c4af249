/*
 * Handles the answer to binding a phone in PersonBindPhoneActivity. Loading is shown on start and
 * hidden on each outcome. On success with status 0, the returned user name, new user id and token
 * value are saved as the session through CommonUtils, and then the activity's close is called.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.RegisterResultResponse;
import com.solrozo.app.utils.CommonUtils;

class PersonBindPhoneCallback extends ApiCallback<RegisterResultResponse> {
	final PersonBindPhoneActivity activity;
	
	PersonBindPhoneCallback(PersonBindPhoneActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(RegisterResultResponse response) {
		super.onSuccess(response);
		activity.hideLoading();
		// A success callback with a nonzero status only hides loading: no session is saved and the
		// screen stays open.
		if (response.status.intValue() == 0) {
			CommonUtils.saveUserSession(activity.getApplicationContext(), response.body.userName,
					response.body.newUserId, response.body.token.value);
			activity.close();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.hideLoading();
	}

	@Override
	public boolean onBusinessError(RegisterResultResponse response) {
		activity.hideLoading();
		return super.onBusinessError(response);
	}
}
