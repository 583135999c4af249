package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrozo.app.R;

public class OrderRefundDetailActivity extends OrderDetailActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_refunding_detail);
		// Defaults to 3, the only value for which the refund progress button is made visible.
		orderStatus = this.getIntent().getIntExtra(com.solrozo.app.application.AppConstants.KEY_ORDER_STATUS, 3);
		initTitleBar();
		initViews();
		// The progress button starts hidden in the layout and is shown here only when orderStatus is 3.
		if (orderStatus == 3)
		{
			this.findViewById(R.id.order_detail_refund_progress).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		if (!restarted)
		{
			loadOrderDetail();
		}
	}
	
	public void onBtnClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), OrderRefundProgressActivity.class);
		// Passes orderId under AppConstants.KEY_ORDER_ID to the progress screen; this screen stays open underneath.
		intent.putExtra(com.solrozo.app.application.AppConstants.KEY_ORDER_ID, orderId);
		this.startActivity(intent);
	}
}
