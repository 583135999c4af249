/*
 * Tests the refund flow. The refund screen lists an order's vouchers and refuses to submit until a
 * voucher, then a reason, is chosen. On success it marks the order and the chosen voucher with
 * status 3, stores the reason on the server and moves on to the confirmation screen. A second test
 * shows that an unpaid status-2 order is rejected with a server message and left unchanged. A
 * third checks the progress screen's three steps, built from a refund record put straight into the
 * store.
 */
package com.solrozo.app.orders;

import static com.solrozo.app.orders.Orders.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.OrderRefundActivity;
import com.solrozo.app.activity.OrderRefundProgressActivity;
import com.solrozo.app.activity.OrderRefundSendSuccessActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderRefundTest {

	@Test
	public void refundCheckedVouchersWithAReason() throws Exception {
		begin();
		JSONObject o = order(21);
		OrderRefundActivity a = open(OrderRefundActivity.class, "orderId", o.getLong("orderId"));
		assertEquals(o.getString("orderSn"), text(a, R.id.tv_order_refund_sn));
		ListView codes = (ListView) a.findViewById(R.id.lvfs_order_refunding_codes_listview);
		// order() makes two adult tickets, hence two voucher rows.
		assertEquals(2, codes.getAdapter().getCount());
		click(a, R.id.btn_order_refund_submit);
		assertEquals("请选择要退的车票", toast());

		View row = codes.getAdapter().getView(0, null, codes);
		// Checking a voucher updates the fee line. settle runs the main looper until it is idle
		// and no HTTP request is in flight.
		row.findViewById(R.id.cb_order_refund_voucher).performClick();
		settle();
		JSONObject v = o.getJSONArray("vouchers").getJSONObject(0);
		// The expected fee is the checked voucher's price plus busFee, integer-divided by 100. For
		// example, 4500 + 500 gives 现金50元, and any remainder below 100 is dropped.
		assertEquals("现金" + (v.getInt("price") + v.optInt("busFee")) / 100 + "元", text(a, R.id.tv_order_refund_fee));
		click(a, R.id.btn_order_refund_submit);
		assertEquals("请选择退款原因", toast());

		// The second reason checkbox is the one the server records as 上车点太远.
		click(a, R.id.cb_order_refund_reason_two);
		click(a, R.id.btn_order_refund_submit);
		assertEquals(3, o.getInt("status"));
		assertEquals(3, o.getJSONArray("vouchers").getJSONObject(0).getInt("status"));
		// Only the checked first voucher changes; the second keeps status 0.
		assertEquals(0, o.getJSONArray("vouchers").getJSONObject(1).getInt("status"));
		assertEquals("上车点太远", TestEnv.server().store.refunds.get(o.getLong("orderId")).getString("refundReason"));
		assertEquals("OrderRefundSendSuccessActivity", next(a));

		// Opened on its own with no extras, to check the title and that the right button leads to
		// the main screen.
		OrderRefundSendSuccessActivity sent = open(OrderRefundSendSuccessActivity.class);
		assertEquals("退款申请已提交", text(sent, R.id.tv_base_title));
		click(sent, R.id.img_base_right);
		assertEquals("MainActivity", next(sent));
	}

	@Test
	public void unpaidOrderIsNotRefunded() throws Exception {
		begin();
		// order(2) also sets paid to false. The stub refuses that order with the text of the
		// app_msg_90207 string resource, and no refund record is stored.
		JSONObject o = order(2);
		OrderRefundActivity a = open(OrderRefundActivity.class, "orderId", o.getLong("orderId"));
		ListView codes = (ListView) a.findViewById(R.id.lvfs_order_refunding_codes_listview);
		codes.getAdapter().getView(0, null, codes).findViewById(R.id.cb_order_refund_voucher).performClick();
		settle();
		click(a, R.id.cb_order_refund_reason_two);
		click(a, R.id.btn_order_refund_submit);
		assertEquals(a.getString(R.string.app_msg_90207), toast());
		assertEquals(2, o.getInt("status"));
		assertEquals(null, TestEnv.server().store.refunds.get(o.getLong("orderId")));
	}

	@Test
	public void progressFillsTheThreeSteps() throws Exception {
		begin();
		JSONObject o = order(3);
		// completeTime is empty, so the third step shows its title with no time. A refundFee of
		// 9050 is divided by 100 and shown as 90.5元.
		TestEnv.server().store.refunds.put(o.getLong("orderId"), new JSONObject().put("orderId", o.getLong("orderId")).put("refundFee", 9050)
				.put("applyTime", "2030-05-01 09:00").put("acceptTime", "2030-05-01 10:00").put("completeTime", ""));
		OrderRefundProgressActivity a = open(OrderRefundProgressActivity.class, "orderId", o.getLong("orderId"));
		ListView steps = (ListView) a.findViewById(R.id.tl_order_refund);
		ListAdapter s = steps.getAdapter();
		assertEquals(3, s.getCount());
		assertEquals("2030-05-01 09:00", text(s.getView(0, null, steps), R.id.tv_msg));
		assertEquals("2030-05-01 10:00", text(s.getView(1, null, steps), R.id.tv_msg));
		assertEquals("退款完成", text(s.getView(2, null, steps), R.id.tv_title));
		assertEquals("", text(s.getView(2, null, steps), R.id.tv_msg));
		assertEquals("90.5元", text(a, R.id.tv_order_refund_profress_fee));
	}
}
