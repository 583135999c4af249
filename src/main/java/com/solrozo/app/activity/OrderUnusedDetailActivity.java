package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solrozo.app.R;

/** 
 * 已付款未使用订单详情页
 */

public class OrderUnusedDetailActivity extends n
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_unused_detail);
		// Fixed to 2 here, not read from the intent as the other detail screens do.
		a = 2;
		a();
		b();
		a(1, getResources().getString(R.string.app_title_order_detail),
				-1, new com.solrozo.app.c.a_2.OnBtnClickListener()
				{
					@Override
					public void onBtnClick(View view)
					{
						finish();
					}
				});
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		if (!I)
		{
			c();
		}
	}
	
	public void onBtnClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(OrderUnusedDetailActivity.this, OrderRefundActivity.class);
		intent.putExtra(com.solrozo.app.application.a_2.n, c_4);
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back goes to the main page instead of closing, as on the pay success screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			Intent intent = new Intent();
			intent.setClass(OrderUnusedDetailActivity.this, MainActivity.class);
			startActivity(intent);
			flag = true;
		}
		if(!flag)
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
