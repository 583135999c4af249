/*
 * Completes a successful login. It stores the session, announces it with event 1, shows the
 * previous login time when the server sent one, and then calls goToOrderSeat on the activity.
 */
package com.solrozo.app.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.UserLoginResponse;
import com.solrozo.app.utils.CommonUtils;

import de.greenrobot.event.EventBus;

/**
 * 用户登录回调
 */
class OrderLoginCallback extends ApiCallback<UserLoginResponse> {
	
	final OrderLoginActivity orderLoginActivity;
	
	OrderLoginCallback(OrderLoginActivity activity, Class clazz) {
		super(clazz);
		this.orderLoginActivity = activity;
	}


	@Override
	public void onSuccess(UserLoginResponse response) {
		super.onSuccess(response);
		
		// 登录成功后，保存用户名和Token
		CommonUtils.saveUserSession(orderLoginActivity.getApplicationContext(), response.userName, response.userId, response.token.value);
		// Posted only after the session is saved, so a subscriber that reads the stored session
		// finds the new login.
		EventBus.getDefault().post(1);
		// An empty or missing last-login time skips the toast.
		if (!TextUtils.isEmpty(response.lastLoginTime)) {
			Toast.makeText(orderLoginActivity.getApplicationContext(), "上次登录时间：" + response.lastLoginTime, Toast.LENGTH_SHORT).show();
		}
		
		orderLoginActivity.goToOrderSeat();
	}

	@Override
	public boolean onBusinessError(UserLoginResponse response) {
		return super.onBusinessError(response);
	}
}
