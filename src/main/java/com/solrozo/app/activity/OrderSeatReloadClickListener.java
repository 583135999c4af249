/*
 * Reloads the current page of OrderSeatActivity's seatWebView when the bound view is clicked.
 */
package com.solrozo.app.activity;

import android.view.View;

class OrderSeatReloadClickListener implements View.OnClickListener {
	final OrderSeatActivity activity;
	
	OrderSeatReloadClickListener(OrderSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.seatWebView.reload();
	}
}
