/*
 * Forwards a click on the bound view to OrderSeatActivity.onSeatsReady.
 */
package com.solrozo.app.activity;

import android.view.View;

class OrderSeatFooterClickListener implements View.OnClickListener {
	final OrderSeatActivity activity;
	
	OrderSeatFooterClickListener(OrderSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onSeatsReady();
	}
}
