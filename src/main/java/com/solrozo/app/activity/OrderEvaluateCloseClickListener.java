/*
 * Closes the evaluation screen by finishing its activity when the attached view is clicked.
 */
package com.solrozo.app.activity;

import android.view.View;

class OrderEvaluateCloseClickListener implements View.OnClickListener {

	final OrderEvaluateActivity activity;

	OrderEvaluateCloseClickListener(OrderEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
