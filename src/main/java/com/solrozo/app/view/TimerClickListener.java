/*
 * Starts a countdown on the TimerTextView when its click listener accepts the click. The view is
 * disabled while the countdown runs, shows the remaining seconds once a second, and at the end
 * gets its original text back and is enabled again.
 */
package com.solrozo.app.view;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 倒计时点击事件：监听返回 true 时开始倒计时，结束后恢复原文字
 */
class TimerClickListener implements View.OnClickListener {

	final TimerTextView view;

	TimerClickListener(TimerTextView v) {
		view = v;
	}

	@Override
	public void onClick(View v) {
		// If there is no listener, or it returns false, the click does nothing.
		if (view.clickListener != null && view.clickListener.onTimerClick(v)) {
			view.setEnabled(false);
			view.countDownTimer = new CountDownTimer(view.timeSeconds * 1000L, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division rounds down to whole seconds.
					view.setText((millisUntilFinished / 1000) + "秒");
				}

				@Override
				public void onFinish() {
					view.setText(view.originalText);
					view.setEnabled(true);
					// Cleared so the view holds no finished timer.
					view.countDownTimer = null;
				}
			}.start();
		}
	}
}
