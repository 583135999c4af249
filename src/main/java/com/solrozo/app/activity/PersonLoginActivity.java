/*
 * Logs the user in with phone number and password, checking both fields locally before calling
 * UserApi. The login click validates the input, then passes the application's channel id and push
 * user id along with the credentials to loginWithPassword, whose reply lands in LoginCallback. On
 * success the callback stores the session, posts event 1 on the EventBus, shows the previous login
 * time if the server sent one, re-posts any push event from the "content" extra and finishes. On
 * HTTP or business errors it hides the loading indicator, and HTTP failures also get a toast.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.application.AppPushEvent;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.UserLoginResponse;
import com.solrozo.app.utils.CommonUtils;

import de.greenrobot.event.EventBus;

/**
 * 登录Activity: phone and password. A push event handed over in "content" (MainActivity.jumpToLogin)
 * is posted again once logged in, so MainActivity can open its screen.
 */
public class PersonLoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText phoneEdit;
	private EditText passEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_login);
		showTitleBar(1, getResources().getString(R.string.app_title_person_login), -1, null);

		phoneEdit = (EditText) findViewById(R.id.et_person_login_phone);
		passEdit = (EditText) findViewById(R.id.et_person_login_pass);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_person_login_forget_pass).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_person_login_forget_pass:
			startActivity(new Intent(this, PersonForgetPassActivity.class));
			break;
		case R.id.btn_login:
			String phone = phoneEdit.getText().toString();
			String pass = passEdit.getText().toString();
			// The checks run in order and stop at the first problem: empty phone, then phone
			// format, then empty password, so only the first failing one gives a tip.
			if (phone.equals("")) {
				showTip(getResources().getString(R.string.app_msg_phone_null));
				return;
			}
			if (!CommonUtils.isPhoneNumber(phone)) {
				showTip(getResources().getString(R.string.app_msg_phone_error));
				return;
			}
			if (pass.equals("")) {
				showTip(getResources().getString(R.string.app_msg_pass_null));
				return;
			}
			AppApplication app = (AppApplication) getApplication();
			UserApi.loginWithPassword(phone, pass, app.getChannelId(), app.getPushUserId(), loginRequest);
			break;
		}
	}

	/**
	 * Created during field initialisation, before onCreate, so it exists by the time the button
	 * can be clicked; the same instance serves every login attempt.
	 */
	private ApiCallback<UserLoginResponse> loginRequest = new LoginCallback(this, UserLoginResponse.class);

	/** Saves the session, tells the tabs (event 1) and closes the screen. */
	static class LoginCallback extends ApiCallback<UserLoginResponse> {
		final PersonLoginActivity activity;

		LoginCallback(PersonLoginActivity activity, Class clz) {
			super(clz);
			this.activity = activity;
		}

		@Override
		public void onStart() {
			super.onStart();
			activity.showLoading();
		}

		@Override
		public void onSuccess(UserLoginResponse response) {
			super.onSuccess(response);
			activity.hideLoading();
			CommonUtils.saveUserSession(activity.getApplicationContext(), response.userName, response.userId, response.token.value);
			EventBus.getDefault().post(1);
			if (!TextUtils.isEmpty(response.lastLoginTime)) {
				Toast.makeText(activity.getApplicationContext(), "上次登录时间：" + response.lastLoginTime, Toast.LENGTH_SHORT).show();
			}
			// Re-posted only after the session is saved and event 1 is sent, so a receiver
			// handling it already sees the user logged in.
			AppPushEvent pushEvent = activity.getIntent().getParcelableExtra("content");
			if (pushEvent != null) {
				EventBus.getDefault().post(pushEvent);
			}
			activity.finish();
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			super.onFailure(error, msg);
			activity.hideLoading();
			Toast.makeText(activity, activity.getResources().getString(R.string.person_msg_login_fail), Toast.LENGTH_SHORT).show();
		}

		@Override
		public boolean onBusinessError(UserLoginResponse response) {
			activity.hideLoading();
			return super.onBusinessError(response);
		}
	}
}
