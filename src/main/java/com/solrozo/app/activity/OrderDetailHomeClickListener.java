/*
 * Returns from order details to the main screen. The intent carries FLAG_ACTIVITY_CLEAR_TOP, so if
 * a MainActivity already sits in the task, the activities above it are closed.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailHomeClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailHomeClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
    }
}
