/*
 * Changes the user's password after checking locally that the old, new and repeated new passwords
 * are all filled in and that the two new ones match. onSubmit stops with a tip at the first failed
 * check and otherwise sends the request. ModifyPassCallback shows and hides the loading indicator,
 * and on success it toasts and finishes.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.PasswordResetResponse;

/**
 * 修改密码Activity: old password, new password and its repeat.
 */
public class PersonModifyPassActivity extends BaseActivity {

	private EditText oldPassEdit;
	private EditText newPassEdit;
	private EditText confirmPassEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activit_person_modify_pass);
		showTitleBar(1, getResources().getString(R.string.app_title_person_modify_pass), -1, null);
		oldPassEdit = (EditText) findViewById(R.id.et_person_modify_pass_old);
		newPassEdit = (EditText) findViewById(R.id.et_person_modify_pass_new);
		confirmPassEdit = (EditText) findViewById(R.id.et_person_modify_pass_new2);
	}

	public void onSubmit(View v) {
		String oldPass = oldPassEdit.getText().toString();
		String newPass = newPassEdit.getText().toString();
		String confirmPass = confirmPassEdit.getText().toString();
		// Passwords are not trimmed, so a field holding only spaces passes the empty checks.
		if (oldPass.equals("")) {
			showTip(getResources().getString(R.string.person_msg_pass_old_null));
			return;
		}
		if (newPass.equals("")) {
			showTip(getResources().getString(R.string.person_msg_pass_new_null));
			return;
		}
		if (confirmPass.equals("")) {
			showTip(getResources().getString(R.string.person_msg_pass_new2_null));
			return;
		}
		// Compared exactly, case and spaces included, so "abc" and "abc " count as different.
		if (!newPass.equals(confirmPass)) {
			showTip(getResources().getString(R.string.person_msg_pass_new_diff));
			return;
		}
		// 新密码在前，旧密码在后
		UserApi.modifyUserPassword(newPass, oldPass, modifyRequest);
	}

	/**
	 * Built during field initialisation, so it is ready before any submit and is reused for each
	 * attempt.
	 */
	private ApiCallback<PasswordResetResponse> modifyRequest = new ModifyPassCallback(this, PasswordResetResponse.class);

	static class ModifyPassCallback extends ApiCallback<PasswordResetResponse> {
		final PersonModifyPassActivity activity;

		ModifyPassCallback(PersonModifyPassActivity activity, Class clz) {
			super(clz);
			this.activity = activity;
		}

		@Override
		public void onStart() {
			super.onStart();
			activity.showLoading();
		}

		@Override
		public void onSuccess(PasswordResetResponse t) {
			super.onSuccess(t);
			activity.hideLoading();
			Toast.makeText(activity, activity.getResources().getString(R.string.person_msg_pass_success),
					Toast.LENGTH_SHORT).show();
			activity.finish();
		}

		/**
		 * Unlike success, a failure keeps the screen open so the user can retry; any message is up
		 * to the base class.
		 */
		@Override
		public void onFailure(HttpException error, String msg) {
			super.onFailure(error, msg);
			activity.hideLoading();
		}

		@Override
		public boolean onBusinessError(PasswordResetResponse t) {
			activity.hideLoading();
			return super.onBusinessError(t);
		}
	}
}
