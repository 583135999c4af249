/*
 * Logs a user in by phone and SMS code during ordering. sendVerifyCode requests a code for the
 * typed phone through SmsApi. onClick checks the fields and calls UserApi.loginWithSmsCode with
 * the stored smsRecordId, and OrderLoginCallback receives the login response. goToOrderSeat opens
 * seat selection and ends this screen.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.SmsApi;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.SmsRecordResponse;
import com.solrozo.app.model.UserLoginResponse;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.view.TimerTextView;

/**
 * 下单流程中的短信验证码登录
 */
public class OrderLoginActivity extends BaseActivity {

	/** 电话号码 */
	EditText phoneEdit;
	/** 验证码 */
	private EditText codeEdit;
	/** 短信记录id，登录时与验证码一起提交 */
	long smsRecordId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_login);
		showTitleBar(POSITION_LEFT, getResources().getString(R.string.app_title_order_login), NO_RESOURCE, null);

		SpannableString tipsText = new SpannableString(getResources().getString(R.string.order_label_login_msg));
		// Colours characters 36 to 46 of the tip string. The string resource must be at least 47
		// characters long, or setSpan throws.
		tipsText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_a)), 36, 47, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		TextView tipsView = (TextView) findViewById(R.id.tv_tips);
		tipsView.setText(tipsText);
		tipsView.setOnClickListener(new OrderLoginRulesClickListener(this));
		findViewById(R.id.tv_login_tips).setOnClickListener(new OrderLoginPersonClickListener(this));

		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		((TimerTextView) findViewById(R.id.npttv_order_login_code)).setOnTimerTextViewClickListener(new OrderLoginCodeValidator(this));
	}

	/** 登录 */
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString();
		// Checks run in this order: empty phone, phone format, empty code. The first failure shows
		// a tip and stops.
		if (phone.equals("")) {
			showTip(getResources().getString(R.string.app_msg_phone_null));
			return;
		}
		if (!CommonUtils.isPhoneNumber(phone)) {
			showTip(getResources().getString(R.string.app_msg_phone_error));
			return;
		}
		String code = codeEdit.getText().toString();
		if (code.equals("")) {
			showTip(getResources().getString(R.string.app_msg_code_null));
			return;
		}
		AppApplication app = (AppApplication) getApplication();
		// The application's channel id and push user id are sent along with the login.
		UserApi.loginWithSmsCode(phone, code, smsRecordId, app.getChannelId(), app.getPushUserId(), new OrderLoginCallback(this, UserLoginResponse.class));
	}

	/** 获取验证码 */
	final void sendVerifyCode() {
		// Sends the phone field's text as typed. The SmsRecordResponse goes to
		// OrderLoginUserCallback.
		SmsApi.sendAuthCode(phoneEdit.getText().toString(), new OrderLoginUserCallback(this, SmsRecordResponse.class));
	}

	/** 登录成功后转到选座页面 */
	final void goToOrderSeat() {
		startActivity(new Intent(this, OrderSeatActivity.class));
		// Finishing here keeps the login screen out of the back stack once seat selection opens.
		finish();
	}
}
