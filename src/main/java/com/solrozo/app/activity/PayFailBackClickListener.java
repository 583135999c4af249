/*
 * Sends the user from the payment-failure page to the main page on click.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

/**
 * 转到首页
 */
class PayFailBackClickListener implements View.OnClickListener {

	final OrderPayFailActivity payFailActivity;
	
	PayFailBackClickListener(OrderPayFailActivity activity) {
		payFailActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(payFailActivity, MainActivity.class);
		payFailActivity.startActivity(intent);
	}
}
