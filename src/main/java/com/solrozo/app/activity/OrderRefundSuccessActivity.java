package com.solrozo.app.activity;

import android.os.Bundle;

import com.solrozo.app.R;

/** 
 * 退款成功
 */  
public class OrderRefundSuccessActivity extends com.solrozo.app.c.a_2
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_refund_success);
		initView(); 
	}
	
	/** 初始化View*/
	private void initView()
	{
		// A title with no icon (-1) and a null listener.
		a(1, getResources().getString(R.string.app_title_order_refund_success), -1, null);
	}

}
