/*
 * Tests for the order detail and abnormal-order screens, using the statically imported Orders
 * helpers to start, make orders, open screens, click and read what a click started. Each test
 * calls begin() first, makes an order with order(status), and edits that JSONObject before or
 * while the screen shows it, then checks the panels, totals, ticket rows and the screens the
 * buttons start. The detail test also checks the share prompt after payment and a reload sent
 * through EventBus after the status changes.
 */
package com.solrozo.app.orders;

import static com.solrozo.app.orders.Orders.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.OrderAbnormalActivity;
import com.solrozo.app.activity.OrderDetailActivity;
import com.solrozo.app.model.base.Voucher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	@Test
	public void detailShowsTheOrderActionsAndReloads() throws Exception {
		// Each test calls begin() before making an order.
		begin();
		JSONObject o = order(21);
		long id = o.getLong("orderId");
		// Opened with "flag" true, which is also set by the pay-failure retry; the share prompt
		// checked below goes with it.
		OrderDetailActivity a = open(OrderDetailActivity.class, "orderId", id, "flag", true);
		assertShown(true, a, R.id.ll_order_detail_unused);
		assertShown(true, a, R.id.btn_order_detail_refund);
		assertEquals(o.getString("orderSn"), text(a, R.id.tv_order_detail_sn));
		assertEquals("2张", text(a, R.id.tv_order_detail_total));
		// Coupon value is in yuan and totalFee in hundredths, so totalFee 22000 with a 10 coupon
		// gives 21000, shown as "¥210" by integer division.
		int pay = o.getInt("totalFee") - o.getJSONObject("coupon").getInt("value") * 100;
		assertEquals("¥" + pay / 100, text(a, R.id.tv_order_detail_total_pay));
		ListView tickets = (ListView) a.findViewById(R.id.lvfsv_order_detail);
		// Three rows in the ticket list, the row at index 1 showing the coupon's description.
		assertEquals(3, tickets.getAdapter().getCount());
		assertEquals(o.getJSONObject("coupon").getString("desc"), text(tickets.getAdapter().getView(1, null, tickets), R.id.tv_order_detail_ticket_name));
		// just paid with a share offer: the share prompt
		settle();
		String prompt = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.tv_order_share_desc) != null) prompt = text(d.getWindow().getDecorView(), R.id.tv_order_share_desc);
		assertEquals("分享订单，好友得优惠", prompt);

		a.findViewById(R.id.ll_order_detail_unused).findViewById(R.id.btn_order_detail_op).performClick();
		// next() is compared with a simple class name, while nextIntent() gives the whole intent
		// for checking extras.
		assertEquals("RoutePlanActivity", next(a));
		click(a, R.id.btn_order_detail_refund);
		assertEquals(id, nextIntent(a).getLongExtra("orderId", 0));
		click(a, R.id.ll_order_detail_voucher);
		Intent tickets2 = nextIntent(a);
		// The voucher screen receives the order's voucher data, with a count of 2.
		assertEquals(2, ((Voucher) tickets2.getParcelableExtra("content")).voucherNum);
		click(a, R.id.ll_order_detail_product);
		assertEquals("ScenicDetailActivity", next(a));
		click(a, R.id.btn_order_detail_online);
		assertEquals("ChatActivity", next(a));
		click(a, R.id.btn_order_detail_custom);
		// The customer-service button dials the number in the tel: URI.
		assertEquals("tel:4008001234", nextIntent(a).getDataString());
		click(a, R.id.btn_order_detail_feedback);
		assertEquals("PersonFeedBackActivity", next(a));

		// a reload after the order moved on shows only the new panel
		o.put("status", 3);
		// The Integer 3 is posted on the default EventBus after the status is set to 3, and the
		// screen must show the refunding panel once settled.
		EventBus.getDefault().post(3);
		settle();
		assertShown(true, a, R.id.ll_order_detail_refunding);
		assertShown(false, a, R.id.ll_order_detail_unused);
		assertShown(false, a, R.id.btn_order_detail_refund);
		a.findViewById(R.id.ll_order_detail_refunding).findViewById(R.id.btn_order_detail_op).performClick();
		assertEquals("OrderRefundProgressActivity", next(a));
	}

	@Test
	public void orderWithoutVouchersShows() throws Exception {
		begin();
		// Status 4 with an empty voucher array must show the refunded panel and "0张".
		JSONObject o = order(4).put("vouchers", new JSONArray());
		OrderDetailActivity a = open(OrderDetailActivity.class, "orderId", o.getLong("orderId"));
		assertShown(true, a, R.id.ll_order_detail_refunded);
		assertEquals("0张", text(a, R.id.tv_order_detail_total));
	}

	@Test
	public void couponWithoutAmountShows() throws Exception {
		begin();
		JSONObject o = order(21);
		// The coupon is rebuilt from its JSON text so that setting "value" to an empty string
		// changes only this order's copy.
		o.put("coupon", new JSONObject(o.getJSONObject("coupon").toString()).put("value", ""));
		OrderDetailActivity a = open(OrderDetailActivity.class, "orderId", o.getLong("orderId"));
		assertShown(true, a, R.id.ll_order_detail_unused);
		// An empty coupon value counts as no discount: the whole totalFee divided by 100 is shown.
		assertEquals("¥" + o.getInt("totalFee") / 100, text(a, R.id.tv_order_detail_total_pay));
	}

	@Test
	public void abnormalOrderOptions() throws Exception {
		begin();
		// Status 22 with a compensation coupon; its valid-from and valid-to days make up the
		// validity line.
		JSONObject o = order(22).put("compensation", new JSONObject().put("couponId", 9).put("value", "5").put("desc", "补偿券")
				.put("obtainSource", "异常补偿").put("validStartDay", "2030-01-01").put("validEndDay", "2030-03-31"));
		long id = o.getLong("orderId");
		OrderAbnormalActivity a = open(OrderAbnormalActivity.class, "orderId", id);
		assertEquals(2, ((ListView) a.findViewById(R.id.lvfsv_order_abnormal)).getAdapter().getCount());
		assertEquals("2030-01-01 至 2030-03-31有效", text(a, R.id.tv_person_coupon_valid));
		// The default option starts a screen with type 2, and option b gives type 1.
		click(a, R.id.btn_submit);
		assertEquals(2, nextIntent(a).getIntExtra("type", 0));
		click(a, R.id.ll_order_abnormal_b);
		click(a, R.id.btn_submit);
		assertEquals(1, nextIntent(a).getIntExtra("type", 0));
		click(a, R.id.ll_order_abnormal_c);
		click(a, R.id.btn_submit);
		// Option c sets the order's status to 3 and then starts a screen with the order's id.
		assertEquals(3, o.getInt("status"));
		assertEquals(id, nextIntent(a).getLongExtra("orderId", 0));
	}
}
