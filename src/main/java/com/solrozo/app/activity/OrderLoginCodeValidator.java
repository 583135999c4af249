/*
 * Guards the verification-code button: the phone field must be non-empty and pass
 * CommonUtils.isPhoneNumber before sendVerifyCode runs.
 */
package com.solrozo.app.activity;

import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.view.TimerTextView;

/**
 * 验证码点击事件
 */
class OrderLoginCodeValidator implements TimerTextView.OnTimerTextViewClickListener {

	final OrderLoginActivity orderLoginActivity;
	
	OrderLoginCodeValidator(OrderLoginActivity activity) {
		orderLoginActivity = activity;
	}
	
	@Override
	public boolean onTimerClick(View v) {
		String phone = orderLoginActivity.phoneEdit.getText().toString();
		// The text is not trimmed, so a lone space skips this tip and goes to the format check
		// instead.
		if (phone.equals("")) { 
			orderLoginActivity.showTip(orderLoginActivity.getResources().getString(R.string.app_msg_phone_null));
		} else if (!CommonUtils.isPhoneNumber(phone)) {
			orderLoginActivity.showTip(orderLoginActivity.getResources().getString(R.string.app_msg_phone_error));
		} else {
			orderLoginActivity.sendVerifyCode();
			// True is returned only here; both refused cases show a tip and return false.
			return true;
		}
		
		return false;
	}
}
