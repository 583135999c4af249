/*
 * Resets a forgotten password using an SMS code. ForgetPassTimerListener checks the typed phone
 * and calls requestCode, and ForgetPassCodeCallback stores the returned smsRecordId. onSubmit
 * checks the phone, the code and both password fields, then sends them with that id to
 * UserApi.recoverPassword. ForgetPassResetCallback shows loading during the reset and returns to
 * the login screen on success. The id is state shared between the code request and the reset, so
 * it is only set once a code request has succeeded.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.SmsApi;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.SmsRecordResponse;
import com.solrozo.app.model.LoginResultResponse;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.view.TimerTextView;

/**
 * 忘记密码Activity
 * 
 */
public class PersonForgetPassActivity extends BaseActivity {

	private final String TAG = PersonForgetPassActivity.class.getSimpleName();

	/** 电话号码 */
	EditText phoneEdit;
	/** 验证码 */
	private EditText codeEdit;
	/** 新密码 */
	private EditText newPassEdit;
	/** 确认密码 */
	private EditText confirmPassEdit;
	/** 获取验证码 */
	private TimerTextView codeTimer;

	/**
	 * Boxed, so it stays null until a code request succeeds. Each later successful request
	 * overwrites it with the newest id.
	 */
	Long smsRecordId;
	/**
	 * Holds the phone read by the most recent onSubmit call.
	 */
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_forget_pass);
		initTitleBar();
	}

	private void initTitleBar() {
		showTitleBar(1, getResources().getString(
				R.string.app_title_person_forget_pass), -1, null);

		phoneEdit = (EditText) findViewById(R.id.et_person_forget_pass_phone);
		codeEdit = (EditText) findViewById(R.id.et_person_forget_pass_code);
		newPassEdit = (EditText) findViewById(R.id.et_person_forget_pass_new);
		confirmPassEdit = (EditText) findViewById(R.id.et_person_forget_pass_new2);

		codeTimer = (TimerTextView) findViewById(R.id.npttv_person_forget_pass_code);
		codeTimer.setOnTimerTextViewClickListener(new ForgetPassTimerListener(this));
	}

	/** 获取验证码 */
	final void requestCode(String phone) {
		SmsApi.sendAuthCode(phone, sendCodeRequest);
	}

	private ApiCallback<SmsRecordResponse> sendCodeRequest = new ForgetPassCodeCallback(this, SmsRecordResponse.class);

	public void onSubmit(View v) {
		String authCode = codeEdit.getText().toString();
		String newPass = newPassEdit.getText().toString();
		String confirmNewPass = confirmPassEdit.getText().toString();
		phoneNumber = phoneEdit.getText().toString();
		// The checks run in field order and stop at the first failure, so the user sees one
		// message at a time. The two passwords are compared only after both are non-empty.
		if (phoneNumber.equals("")) {
			showTip(getResources().getString(R.string.person_msg_phone_null));
			return;
		}
		if (!CommonUtils.isPhoneNumber(phoneNumber)) {
			showTip(getResources().getString(R.string.person_msg_phone_error));
			return;
		}
		if (authCode.equals("")) {
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(R.string.person_msg_code_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (newPass.equals("")) {
			Toast.makeText(
					PersonForgetPassActivity.this,
					getResources().getString(R.string.person_msg_pass_new_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (confirmNewPass.equals("")) {
			Toast.makeText(
					PersonForgetPassActivity.this,
					getResources()
							.getString(R.string.person_msg_pass_new2_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// An exact string comparison, so a difference in case or whitespace counts as a mismatch.
		if (!newPass.equals(confirmNewPass)) {
			Toast.makeText(
					PersonForgetPassActivity.this,
					getResources().getString(R.string.person_msg_pass_new_diff),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// smsRecordId is the one ForgetPassCodeCallback stored.
		UserApi.recoverPassword(phoneNumber, authCode, smsRecordId, newPass, resetPasswordRequest);
	}

	private ApiCallback<LoginResultResponse> resetPasswordRequest = new ForgetPassResetCallback(this, LoginResultResponse.class);

	/** Checks the phone before a code is asked for; returning true starts the countdown. */
	static class ForgetPassTimerListener implements TimerTextView.OnTimerTextViewClickListener {
		final PersonForgetPassActivity activity;

		ForgetPassTimerListener(PersonForgetPassActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTimerClick(View v) {
			// Repeats onSubmit's phone checks with the same messages before any request is sent.
			// Returning false leaves the timer idle.
			String phone = activity.phoneEdit.getText().toString();
			if (phone.equals("")) {
				activity.showTip(activity.getResources().getString(R.string.person_msg_phone_null));
				return false;
			}
			if (!CommonUtils.isPhoneNumber(phone)) {
				activity.showTip(activity.getResources().getString(R.string.person_msg_phone_error));
				return false;
			}
			activity.requestCode(phone);
			return true;
		}
	}

	/** Keeps the SMS record id for recoverPassword. */
	static class ForgetPassCodeCallback extends ApiCallback<SmsRecordResponse> {
		final PersonForgetPassActivity activity;

		ForgetPassCodeCallback(PersonForgetPassActivity activity, Class clz) {
			super(clz);
			this.activity = activity;
		}

		@Override
		public void onSuccess(SmsRecordResponse t) {
			super.onSuccess(t);
			// Overwrites any earlier id, so a reset is always paired with the most recent
			// successful code request.
			activity.smsRecordId = t.body.smsRecordId;
		}
	}

	/** On success tells the user and goes back to the login screen. */
	static class ForgetPassResetCallback extends ApiCallback<LoginResultResponse> {
		final PersonForgetPassActivity activity;

		ForgetPassResetCallback(PersonForgetPassActivity activity, Class clz) {
			super(clz);
			this.activity = activity;
		}

		@Override
		public void onStart() {
			super.onStart();
			activity.showLoading();
		}

		@Override
		public void onSuccess(LoginResultResponse t) {
			super.onSuccess(t);
			activity.hideLoading();
			Toast.makeText(activity, activity.getResources().getString(R.string.person_msg_forget_pass_success),
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(activity, PersonLoginActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing login screen in the task to the front
			// and removes the screens above it, reusing that instance instead of creating a new
			// one. finish then removes this screen as well.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			activity.finish();
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			// Only hides loading; this path shows no message for a network failure.
			super.onFailure(error, msg);
			activity.hideLoading();
		}

		@Override
		public boolean onBusinessError(LoginResultResponse t) {
			activity.hideLoading();
			return super.onBusinessError(t);
		}
	}
}
