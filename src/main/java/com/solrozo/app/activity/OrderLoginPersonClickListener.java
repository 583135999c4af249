/*
 * Opens the personal login page on click, leaving the order login page in place beneath it.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 转到个人登录事件
 */
class OrderLoginPersonClickListener implements View.OnClickListener {

	final OrderLoginActivity orderLoginActivity;
	
	OrderLoginPersonClickListener(OrderLoginActivity activity) {
		orderLoginActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(orderLoginActivity, PersonLoginActivity.class);
		orderLoginActivity.startActivity(intent);
	}

}
