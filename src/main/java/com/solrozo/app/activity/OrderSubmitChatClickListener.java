/*
 * Opens the chat screen from OrderSubmitActivity with the activity's attractionId and orderId as
 * extras. Both are read at click time, so the latest values are the ones sent.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.hx.ChatActivity;

class OrderSubmitChatClickListener implements View.OnClickListener {
	final OrderSubmitActivity activity;
	
	OrderSubmitChatClickListener(OrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, ChatActivity.class);
		intent.putExtra("attractionId", activity.attractionId);
		intent.putExtra("orderId", activity.orderId);
		activity.startActivity(intent);
	}
}
