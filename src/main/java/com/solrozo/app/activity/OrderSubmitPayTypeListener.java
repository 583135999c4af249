package com.solrozo.app.activity;

import android.widget.RadioGroup;

import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.R;

/**
 * Maps the checked radio to payType2: WeChat Pay is 0 and Alipay is 1.
 */
class OrderSubmitPayTypeListener implements RadioGroup.OnCheckedChangeListener {
	final OrderSubmitActivity activity;
	
	OrderSubmitPayTypeListener(OrderSubmitActivity ordersubmitactivity) {
		activity = ordersubmitactivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
		LogUtils.d("====before:paytype:" + activity.payType2);
		switch (checkedId) {
		case R.id.rb_order_submit_paytype_wxpay:
			activity.payType2 = 0;
			break;
		case R.id.rb_order_submit_paytype_alipay:
			activity.payType2 = 1;
			break;
		// Unknown ids leave payType2 unchanged.
		default:
			break;
		}
		LogUtils.d("====after:paytype:" + activity.payType2);
	}
}
