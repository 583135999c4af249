/*
 * Offers a retry after a failed payment, reusing PayBaseActivity's payment methods. The title
 * bar's right home icon leaves through PayFailBackClickListener.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.view.View;

import com.solrozo.app.R;

/**
 * 支付失败页面：回到首页或以原支付方式重新支付
 */
public class OrderPayFailActivity extends PayBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay_fail);
		showTitleBar(POSITION_RIGHT, getString(R.string.app_title_order_pay_fail), R.drawable.ic_home, new PayFailBackClickListener(this));
	}

	/** 重新支付 */
	public void onBtnClick(View v) {
		// Only PAY_TYPE_WECHAT pays through WeChat; any other payType value falls through to
		// Alipay.
		if (payType == PAY_TYPE_WECHAT) {
			payWithWechat();
		} else {
			payWithAlipay();
		}
	}
}
