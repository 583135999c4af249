/*
 * Opens MainActivity from OrderRefundSendSuccessActivity when the bound view is clicked. The
 * success screen itself is not finished here.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

class OrderRefundSuccessHomeClickListener implements View.OnClickListener {
	final OrderRefundSendSuccessActivity activity;
	
	OrderRefundSuccessHomeClickListener(OrderRefundSendSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
	}
}
