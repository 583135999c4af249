/*
 * Opens OrderBindPhoneActivity for a result with request code 4. OrderSubmitInfoCallback attaches
 * this listener to the phone view only when the order detail has no phone.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

class OrderSubmitBindPhoneClickListener implements View.OnClickListener {
	final OrderSubmitInfoCallback parentCallback;
	
	OrderSubmitBindPhoneClickListener(OrderSubmitInfoCallback orderSubmitInfoCallback) {
		parentCallback = orderSubmitInfoCallback;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(parentCallback.submitActivity, OrderBindPhoneActivity.class);
		parentCallback.submitActivity.startActivityForResult(intent, 4);
	}
}
