/*
 * Passes each click, with its view, straight to the evaluation activity's onBtnClick handler.
 */
package com.solrozo.app.activity;

import android.view.View;

class OrderEvaluateSubmitClickListener implements View.OnClickListener {

	final OrderEvaluateActivity activity;

	OrderEvaluateSubmitClickListener(OrderEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBtnClick(v);
	}
}
