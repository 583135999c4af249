/*
 * Checks the phone number before a code is requested. An empty entry, or one that fails
 * CommonUtils.isPhoneNumber, shows a tip and returns false. Only a valid number calls requestCode
 * and returns true.
 */
package com.solrozo.app.activity;

import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.view.TimerTextView;

class PersonBindPhoneSendCodeListener implements TimerTextView.OnTimerTextViewClickListener {
	final PersonBindPhoneActivity activity;
	
	PersonBindPhoneSendCodeListener(PersonBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTimerClick(View view) {
		String phone = activity.phoneEdit.getText().toString();
		// The empty check runs first so an empty entry gets its own message instead of the format
		// error.
		if (phone.equals(""))
			activity.showTip(activity.getResources().getString(R.string.app_msg_phone_null));
		else
		if (!CommonUtils.isPhoneNumber(phone))
			activity.showTip(activity.getResources().getString(R.string.app_msg_phone_error));
		else {
			activity.requestCode();
			return true;
		}
		return false;
	}
}
