/*
 * Opens the password screen that matches the password status returned by the server: 0 leads to
 * the forgotten-password screen, 1 to changing the password and 2 to binding a phone. The chosen
 * activity is started through the owning fragment's context.
 */
package com.solrozo.app.dialog;

import android.content.Intent;

import com.solrozo.app.activity.PersonBindPhoneActivity;
import com.solrozo.app.activity.PersonForgetPassActivity;
import com.solrozo.app.activity.PersonModifyPassActivity;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.UserAccountResponse;

class PersonModifyPassCallback extends ApiCallback<UserAccountResponse> {

	final PersonPageFragment owner;

	PersonModifyPassCallback(PersonPageFragment owner, Class clz) {
		super(clz);
		this.owner = owner;
	}

	@Override
	public void onSuccess(UserAccountResponse t) {
		super.onSuccess(t);
		Intent intent = new Intent();
		if (t.body.pwdStatus == 0) {
			// 忘记密码
			intent.setClass(context,
					PersonForgetPassActivity.class);
		} else if (t.body.pwdStatus == 1) {
			// 修改密码
			intent.setClass(context,
					PersonModifyPassActivity.class);
		} else if (t.body.pwdStatus == 2) {
			// 绑定手机
			intent.setClass(context,
					PersonBindPhoneActivity.class);
		}
		owner.context.startActivity(intent);
	}
}
