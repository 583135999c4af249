/*
 * Handles a refund request for one order. onCreate requests the order detail with
 * OrderRefundInfoCallback, and VoucherAdapter renders vouchers as rows with checkboxes. Each
 * checkbox change updates checkedIds and requests a new refund fee. onBtnClick requires at least
 * one ticket and one reason, joins the reasons and calls OrderApi.refundOrder.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.solrozo.app.R;
import com.solrozo.app.api.OrderApi;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.RefundInfoResponse;
import com.solrozo.app.model.OrderDetailBodyResponse;
import com.solrozo.app.model.base.VoucherDetail;
import com.solrozo.app.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款：列出订单中未使用的车票，勾选后计算退款金额，选择退款原因后提交。
 */
public class OrderRefundActivity extends BaseActivity {

	Long orderId;
	TextView snText;
	TextView feeText;
	ListViewForScrollView codesListView;
	List<VoucherDetail> vouchers = new ArrayList<VoucherDetail>();
	VoucherAdapter voucherAdapter;
	/** 已勾选的车票 id */
	final List<Long> checkedIds = new ArrayList<Long>();
	private final int[] reasonBoxes = {R.id.cb_order_refund_reason_one, R.id.cb_order_refund_reason_two,
			R.id.cb_order_refund_reason_three, R.id.cb_order_refund_reason_four};
	private final int[] reasonTexts = {R.string.order_label_refund_reason_one, R.string.order_label_refund_reason_two,
			R.string.order_label_refund_reason_three, R.string.order_label_refund_reason_four};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_refund);
		orderId = getIntent().getLongExtra("orderId", -1);
		if (orderId == -1) {
			orderId = null;
		}
		showTitleBar(POSITION_LEFT, getString(R.string.app_title_order_refund), NO_RESOURCE, null);
		snText = (TextView) findViewById(R.id.tv_order_refund_sn);
		feeText = (TextView) findViewById(R.id.tv_order_refund_fee);
		codesListView = (ListViewForScrollView) findViewById(R.id.lvfs_order_refunding_codes_listview);
		OrderApi.getOrderDetail(orderId, new OrderRefundInfoCallback(this, OrderDetailBodyResponse.class));
	}

	/** 提交退款申请 */
	public void onBtnClick(View view) {
		if (checkedIds.isEmpty()) {
			Toast.makeText(this, R.string.order_msg_refund_ticket_null, Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuilder reason = new StringBuilder();
		// Reasons are joined in box order with a full-width semicolon, so boxes one and three give
		// "reason one；reason three".
		for (int i = 0; i < reasonBoxes.length; i++) {
			if (((CheckBox) findViewById(reasonBoxes[i])).isChecked()) {
				if (reason.length() > 0) {
					reason.append("；");
				}
				reason.append(getString(reasonTexts[i]));
			}
		}
		if (reason.length() == 0) {
			Toast.makeText(this, R.string.order_msg_refund_reason_null, Toast.LENGTH_SHORT).show();
			return;
		}
		// A copy of the ids is sent, so later checkbox changes do not alter the list held by the
		// request.
		OrderApi.refundOrder(orderId, new ArrayList<Long>(checkedIds), reason.toString(),
				new OrderRefundSubmitCallback(this, BaseResponse.class));
	}

	/** 勾选或取消一张车票后重新计算退款金额 */
	class VoucherCheckListener implements CompoundButton.OnCheckedChangeListener {
		/**
		 * Exposes the outer activity, because OrderRefundAmountCallback is given this listener
		 * rather than the activity.
		 */
		final OrderRefundActivity refundActivity = OrderRefundActivity.this;
		private final Long voucherId;

		VoucherCheckListener(Long voucherId) {
			this.voucherId = voucherId;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// voucherId is a Long, so this calls remove(Object), not remove(int index). Removing
			// first keeps one entry per id whether the box was checked or cleared.
			checkedIds.remove(voucherId);
			if (isChecked) {
				checkedIds.add(voucherId);
			}
			// With nothing checked, the fee text is blanked and no fee request is made.
			if (checkedIds.isEmpty()) {
				feeText.setText("");
				return;
			}
			OrderApi.calcRefundFee(orderId, new ArrayList<Long>(checkedIds), new OrderRefundAmountCallback(this, RefundInfoResponse.class));
		}
	}

	/** 可退车票列表 */
	class VoucherAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return vouchers.size();
		}

		@Override
		public Object getItem(int position) {
			return vouchers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(OrderRefundActivity.this).inflate(R.layout.item_order_refund_voucher, parent, false);
			}
			VoucherDetail voucher = vouchers.get(position);
			((TextView) convertView.findViewById(R.id.tv_order_detail_code_sn)).setText(voucher.voucherSn);
			((TextView) convertView.findViewById(R.id.tv_order_detail_code_seat)).setText(voucher.seatInfo);
			CheckBox box = (CheckBox) convertView.findViewById(R.id.cb_order_refund_voucher);
			// The old listener is detached before setChecked. Otherwise binding a recycled row
			// would fire it, change checkedIds and request a fee.
			box.setOnCheckedChangeListener(null);
			// The checked state comes from checkedIds, not from the recycled view, so scrolling
			// keeps each ticket's choice.
			box.setChecked(checkedIds.contains(voucher.voucherId));
			box.setOnCheckedChangeListener(new VoucherCheckListener(voucher.voucherId));
			return convertView;
		}
	}
}
