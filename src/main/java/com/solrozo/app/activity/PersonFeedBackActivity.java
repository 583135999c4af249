/*
 * Collects feedback text with an optional phone and email and submits it through HelpApi. onSubmit
 * requires the feedback text. It checks the phone and email only when they are filled in, then
 * passes all three to submitFeedback with feedbackRequest. FeedbackCallback shows loading while
 * the request runs. On success it thanks the user and closes the screen; on a network failure it
 * toasts a failure message.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.HelpApi;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.utils.CommonUtils;

/**
 * 意见反馈Activity
 * 
 */
public class PersonFeedBackActivity extends BaseFragmentActivity {

	private final String TAG = "FeedBackActivity";

	/** 反馈内容 */
	private EditText feedbackEdit;
	/** 电话号码 */
	private EditText phoneEdit;
	/** 电子邮件 */
	private EditText emailEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_feedback);
		initTitleBar();
	}

	private void initTitleBar() {
		showTitleBar(1, getResources().getString(R.string.app_title_person_feedback), -1, null);
		feedbackEdit = (EditText) findViewById(R.id.et_person_feedback);
		phoneEdit = (EditText) findViewById(R.id.et_person_feedback_phone);
		emailEdit = (EditText) findViewById(R.id.et_person_feedback_email);
	}

	public void onSubmit(View v) {
		String feedback = feedbackEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String email = emailEdit.getText().toString();

		if (feedback.equals("")) {
			showTip(getResources().getString(
					R.string.person_msg_feedback_null));
			return;
		}

		// Phone and email are optional: an empty value skips its check and is sent as an empty
		// string.
		if (!phone.equals("")) {
			if (!CommonUtils.isPhoneNumber(phone)) {
				showTip(getResources().getString(R.string.person_msg_phone_error));
				return;
			}
		}

		if (!email.equals("")) {
			if (!CommonUtils.isEmail(email)) {
				showTip(getResources().getString(R.string.person_msg_email_error));
				return;
			}
		}

		// 提交反馈
		HelpApi.submitFeedback(phone, email, feedback, feedbackRequest);
	}

	/** 反馈回调 */
	private ApiCallback<BaseResponse> feedbackRequest = new FeedbackCallback(this, BaseResponse.class);

	/** Thanks the user and closes the screen once the feedback is in. */
	static class FeedbackCallback extends ApiCallback<BaseResponse> {
		/**
		 * Every callback method uses this reference to toggle loading, show toasts or finish the
		 * screen.
		 */
		final PersonFeedBackActivity activity;

		FeedbackCallback(PersonFeedBackActivity activity, Class clz) {
			super(clz);
			this.activity = activity;
		}

		@Override
		public void onStart() {
			super.onStart();
			activity.showLoading();
		}

		@Override
		public void onSuccess(BaseResponse t) {
			super.onSuccess(t);
			activity.hideLoading();
			Toast.makeText(activity, activity.getResources().getString(R.string.person_msg_feedback_success),
					Toast.LENGTH_SHORT).show();
			// The screen finishes only on success, so after a failure the typed text stays on
			// screen for a retry.
			activity.finish();
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			super.onFailure(error, msg);
			activity.hideLoading();
			Toast.makeText(activity, activity.getResources().getString(R.string.person_msg_feedback_fail),
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public boolean onBusinessError(BaseResponse t) {
			// Hides loading, then returns the base class result unchanged. This path shows no
			// toast of its own.
			activity.hideLoading();
			return super.onBusinessError(t);
		}
	}
}
