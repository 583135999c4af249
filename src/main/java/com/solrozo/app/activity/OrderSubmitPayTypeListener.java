/*
 * Tracks the pay method chosen in OrderSubmitActivity's radio group. One of two PAY_TYPE constants
 * is written to the activity's selectedPayType, and the value is logged before and after the
 * change.
 */
package com.solrozo.app.activity;

import android.widget.RadioGroup;

import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.R;

/**
 * Maps the checked radio to selectedPayType: WeChat Pay or Alipay.
 */
class OrderSubmitPayTypeListener implements RadioGroup.OnCheckedChangeListener {
	final OrderSubmitActivity activity;
	
	OrderSubmitPayTypeListener(OrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		LogUtils.d("====before:paytype:" + activity.selectedPayType);
		switch (checkedId) {
		case R.id.rb_order_submit_paytype_wxpay:
			activity.selectedPayType = OrderSubmitActivity.PAY_TYPE_WECHAT;
			break;
		case R.id.rb_order_submit_paytype_alipay:
			activity.selectedPayType = OrderSubmitActivity.PAY_TYPE_ALIPAY;
			break;
		// Unknown ids leave selectedPayType unchanged.
		default:
			break;
		}
		LogUtils.d("====after:paytype:" + activity.selectedPayType);
	}
}
