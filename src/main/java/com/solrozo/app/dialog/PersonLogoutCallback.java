/*
 * Ends the session locally whatever the server answers to logout: success, business error and
 * network failure each save an empty user session and post integer event 2. The local logout
 * therefore still happens when the server call fails.
 */
package com.solrozo.app.dialog;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.utils.CommonUtils;

import de.greenrobot.event.EventBus;

class PersonLogoutCallback extends ApiCallback<BaseResponse> {

	final PersonPageFragment owner;

	PersonLogoutCallback(PersonPageFragment owner, Class clz) {
		super(clz);
		this.owner = owner;
	}

	@Override
	public boolean onBusinessError(BaseResponse t) {
		CommonUtils.saveUserSession(context, "", null, "");

		EventBus.getDefault().post(2);
		return super.onBusinessError(t);
	}

	@Override
	public void onSuccess(BaseResponse t) {
		super.onSuccess(t);
		CommonUtils.saveUserSession(context, "", null, "");

		EventBus.getDefault().post(2);
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		super.onFailure(exception, msg);
		CommonUtils.saveUserSession(context, "", null, "");

		EventBus.getDefault().post(2);
	}
}
