/*
 * Forwards every click on the order detail action view to the activity's share handler.
 */
package com.solrozo.app.activity;

import android.view.View;

class OrderDetailActionClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailActionClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
		activity.onShare();
    }
}
