/*
 * Checks the phone field when the timer text view is tapped. Empty or invalid input shows a toast,
 * and a valid number calls sendCode. The method returns true only when a code was requested, and
 * that value goes back to TimerTextView.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.widget.Toast;

import com.solrozo.app.R;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.view.TimerTextView;

class OrderBindPhoneSendListener implements TimerTextView.OnTimerTextViewClickListener {

   final OrderBindPhoneActivity activity;

    OrderBindPhoneSendListener(OrderBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTimerClick(View view) {
        boolean sendCode = false;
        String phone = activity.phoneEdit.getText().toString();
        // The text is not trimmed, so a field holding only spaces passes this check and goes on to
        // isPhoneNumber.
        if (phone.equals("")) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.person_msg_phone_null), Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.person_msg_phone_error), Toast.LENGTH_SHORT).show();
        } else {
            //发送验证码
            activity.sendCode(phone);
            sendCode = true;
        }
        return sendCode;
    }
}
