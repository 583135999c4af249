/*
 * Shows the refund success screen. Its only action is the title bar's right home icon, handled by
 * OrderRefundSuccessHomeClickListener.
 */
package com.solrozo.app.activity;

import android.os.Bundle;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseActivity;

/** 
 * 退款成功
 */  
public class OrderRefundSendSuccessActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_refund_send_success);
		initView(); 
	}
	
	/** 初始化View*/
	private void initView()
	{
		// The right icon goes home.
		showTitleBar(POSITION_RIGHT, getResources().getString(R.string.app_title_order_refund_success), R.drawable.ic_home, new OrderRefundSuccessHomeClickListener(this));
	}

}
