/*
 * Shows a paid but unused order. orderStatus is fixed to 2 here rather than read from the intent.
 * onCreate builds the views and a left title button that only finishes. onStart loads the details
 * unless restarted is set. onBtnClick opens the refund screen with orderId, and the back key opens
 * MainActivity.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solrozo.app.R;

/** 
 * 已付款未使用订单详情页
 */

public class OrderUnusedDetailActivity extends OrderDetailActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_unused_detail);
		// Status is hard-coded, unlike the evaluate and refund detail screens, which read it from
		// KEY_ORDER_STATUS with a default.
		orderStatus = 2;
		initTitleBar();
		initViews();
		// The title button simply finishes, whereas the hardware back key below opens MainActivity
		// instead.
		showTitleBar(POSITION_LEFT, getResources().getString(R.string.app_title_order_detail),
				NO_RESOURCE, new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						finish();
					}
				});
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
		intent.setClass(OrderUnusedDetailActivity.this, OrderRefundActivity.class);
		intent.putExtra(com.solrozo.app.application.AppConstants.KEY_ORDER_ID, orderId);
		// The refund screen opens on top, and this screen stays underneath it.
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only back-key down is consumed: it starts MainActivity without finishing this screen.
		// Any other key goes to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			Intent intent = new Intent();
			intent.setClass(OrderUnusedDetailActivity.this, MainActivity.class);
			startActivity(intent);
			handled = true;
		}
		if(!handled)
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
