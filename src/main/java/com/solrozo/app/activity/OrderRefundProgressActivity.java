/*
 * Shows refund progress as a three-step timeline plus the refund amount. onCreate builds one map
 * per step, with a title and an empty "msg". It then queries the order's refund progress with
 * OrderRefundProgressCallback.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.OrderApi;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.RefundRecordResponse;
import com.solrozo.app.view.TimeLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款进度：申请、受理、退款完成三步，以及退款金额。
 */
public class OrderRefundProgressActivity extends BaseActivity {

	List<Map<String, Object>> progressItems = new ArrayList<Map<String, Object>>();
	TimeLine timeLine;
	TimeLine.TimeLineAdapter timeLineAdapter;
	TextView feeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_refund_progress);
		showTitleBar(POSITION_LEFT, getString(R.string.app_title_order_refund_progress), NO_RESOURCE, null);
		timeLine = (TimeLine) findViewById(R.id.tl_order_refund);
		feeText = (TextView) findViewById(R.id.tv_order_refund_profress_fee);
		// Steps are added in the order apply, accept, complete, and each map uses the keys "title"
		// and "msg".
		for (int title : new int[] {R.string.order_label_refund_step_apply, R.string.order_label_refund_step_accept,
				R.string.order_label_refund_step_complete}) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("title", getString(title));
			item.put("msg", "");
			progressItems.add(item);
		}
		long orderId = getIntent().getLongExtra("orderId", -1);
		// A missing orderId extra (-1) is sent as null.
		OrderApi.queryRefundProgress(orderId == -1 ? null : orderId, new OrderRefundProgressCallback(this, RefundRecordResponse.class));
	}
}
