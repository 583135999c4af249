/*
 * Lets the user bind a phone number using an SMS code. onCreate builds a partly colored tip text,
 * then wires the views to listener and callback objects that receive this activity. requestCode
 * sends a code request for the typed number. onClick checks the number and the code before calling
 * UserApi.bindPhone with bindPhoneRequest and smsRecordId. requestCode and close are
 * package-visible, so other classes in this package can trigger them.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.SmsApi;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.SmsRecordResponse;
import com.solrozo.app.model.RegisterResultResponse;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.view.TimerTextView;

/**
 * 绑定手机号Activity
 * 
 */
public class PersonBindPhoneActivity extends BaseActivity {

	private final String TAG = "SubmitOrderActivity";

	/** 注册协议点击提示 */
	private TextView tipsView;
	private SpannableString tipsText;

	/** 电话号码 */
	EditText phoneEdit;

	/** 验证码 */
	private EditText codeEdit;
	/** 获取验证码 */
	private TimerTextView codeTimer;
	/** 绑定 */
	private Button submitButton;

	/**
	 * Sent with every bind request. Nothing in this class assigns it, so it keeps its default of 0
	 * unless something else in the package sets it.
	 */
	long smsRecordId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_login);
		// The span text must exist before initViews hands it to tipsView, so this call has to come
		// first.
		initTipsText();
		initViews();
	}

	private void initTipsText() {
		tipsText = new SpannableString(
				getResources().getString(R.string.order_label_login_msg));
		// Colors the characters from index 36 up to 47 of the string resource with app_a. The
		// indices are fixed, so editing the resource text changes which characters are colored,
		// and a string shorter than 47 characters makes setSpan throw.
		tipsText.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.app_a)),
				36, 47, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	}

	private void initViews() {
		showTitleBar(1, getResources().getString(
				R.string.app_title_order_login), -1, null);

		tipsView = (TextView) findViewById(R.id.tv_tips);
		tipsView.setText(tipsText);
		// LinkMovementMethod lets clickable spans in the text react to taps. The whole view also
		// gets its own click listener below.
		tipsView.setMovementMethod(LinkMovementMethod.getInstance());
		tipsView.setOnClickListener(new PersonBindPhoneAgreementClickListener(this));

		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);

		codeTimer = (TimerTextView) findViewById(R.id.npttv_order_login_code);
		codeTimer.setOnTimerTextViewClickListener(new PersonBindPhoneSendCodeListener(this));

		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setText(getResources().getString(
				R.string.app_btn_bind_phone));
	}

	/**
	 * The phone checks run before the switch, so any view routed here is stopped by an empty or
	 * malformed number. Only the submit button then goes on to check the code and call bindPhone.
	 */
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString();
		if (phone.equals("")) {
			showTip(getResources().getString(R.string.app_msg_phone_null));
			return;
		}
		if (!CommonUtils.isPhoneNumber(phone)) {
			showTip(getResources().getString(R.string.app_msg_phone_error));
			return;
		}

		switch (v.getId()) {
		case R.id.btn_submit:
			String authCode = codeEdit.getText().toString();
			if (authCode.equals("")) {
				showTip(getResources().getString(R.string.app_msg_code_null));
				return;
			}
			// 绑定手机号
			UserApi.bindPhone(phone, authCode, smsRecordId, bindPhoneRequest);
			break;
		}
	}

	private ApiCallback<RegisterResultResponse> bindPhoneRequest = new PersonBindPhoneCallback(this, RegisterResultResponse.class);

	/** 获取验证码 */
	final void requestCode() {
		String phone = phoneEdit.getText().toString();
		SmsApi.sendAuthCode(phone, sendCodeRequest);
	}

	private ApiCallback<SmsRecordResponse> sendCodeRequest = new PersonBindPhoneCodeCallback(this, SmsRecordResponse.class);

	final void close() {
		finish();
	}
}
