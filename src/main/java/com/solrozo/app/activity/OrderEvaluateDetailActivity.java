package com.solrozo.app.activity;

import android.os.Bundle;
import android.view.View;

import com.solrozo.app.R;

public class OrderEvaluateDetailActivity extends OrderDetailActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_evaluate_detail);
		// Falls back to 5 when the launching intent carries no such extra; 6 is the value that
		// hides and disables the controls below.
		orderStatus = this.getIntent().getIntExtra(com.solrozo.app.application.AppConstants.KEY_ORDER_STATUS, 5);
		initTitleBar();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if (!restarted)
		{
			initViews();
			loadOrderDetail();
			// Set on the first start only, so the visibility of the arrow and the enabled state of the score row
			// follow the orderStatus read in onCreate.
			if (orderStatus == 6)
			{
				findViewById(R.id.iv_order_detail_reviewsscore_right).setVisibility(View.INVISIBLE);
				findViewById(R.id.ll_order_detail_reviewscore_layout).setEnabled(false);
			} else
			{
				findViewById(R.id.iv_order_detail_reviewsscore_right).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_order_detail_reviewscore_layout).setEnabled(true);
			}
		}
	}
}
