/*
 * Dialog-style screen that binds a phone number to the user with an SMS code. initViews attaches
 * OrderBindPhoneSendListener to the timer view. sendCode asks SmsApi for a code. onClick checks
 * the phone and the code, then passes both with smsRecordId to UserApi.bindPhone.
 */
package com.solrozo.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.solrozo.app.R;
import com.solrozo.app.api.SmsApi;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.model.SmsRecordResponse;
import com.solrozo.app.model.RegisterResultResponse;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.view.TimerTextView;

public class OrderBindPhoneActivity extends Activity {
	private final String TAG = "BindPhoneActivity";
	EditText phoneEdit;
	private EditText codeEdit;
	private TimerTextView codeTimer;
	/**
	 * The SMS record id sent back with the code; it stays 0 until a code has been sent.
	 */
	long smsRecordId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_bind_phone);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The window width is 90% of the display width, truncated to an int; a 1080 px wide
		// display gives 972 px.
		lp.width = (int) (display.getWidth() * 0.9);
		getWindow().setAttributes(lp);
		setupPlaceholder();
		initViews();
	}

	private void setupPlaceholder(){

	}

	private void initViews(){
		phoneEdit = (EditText) findViewById(R.id.et_order_phone);
		codeEdit = (EditText) findViewById(R.id.et_order_code);
		codeTimer = (TimerTextView) findViewById(R.id.npttv_order_bind_phone_code);
		codeTimer.setOnTimerTextViewClickListener(new OrderBindPhoneSendListener(this));
	}

	public void onClick(View view){
		// The phone checks run for every view routed here, before the view id is examined, so any
		// click with an empty or malformed number only shows a toast.
		String phone = phoneEdit.getText().toString();
		if(phone.equals("")){
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.person_msg_phone_null), Toast.LENGTH_SHORT).show();
			return;
		}
		if (!CommonUtils.isPhoneNumber(phone)) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.person_msg_phone_error), Toast.LENGTH_SHORT).show();
			return;
		}
		switch (view.getId()){
			case R.id.btn_order_submit_phone:
				String code = codeEdit.getText().toString();
				if(code.equals("")){
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.person_msg_code_null), Toast.LENGTH_SHORT).show();
				}else{
					// The phone is also handed to OrderBindPhoneCallback, and smsRecordId is sent
					// with whatever value it holds at this moment.
					UserApi.bindPhone(phone, code, smsRecordId, new OrderBindPhoneCallback(this, RegisterResultResponse.class, phone));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Does not validate the phone itself; the SmsRecordResponse goes to
	 * OrderBindPhoneInfoCallback, which receives this activity.
	 */
	final void sendCode(String phone){
		SmsApi.sendAuthCode(phone, new OrderBindPhoneInfoCallback(this, SmsRecordResponse.class));
	}
}
