/*
 * Tests for the ticket-order flow: SMS login, the seat page, order submit with share reward and
 * coupons, WeChat and Alipay payment, the pay-failure retry, coupon picking and redeeming, phone
 * binding, and rescheduling a pick-up. A user and orders are made on the stub server through
 * OrderEndpoints, and the app session is saved with CommonUtils before screens open. Screens open
 * through open(), which runs settle(): it advances the paused clock while HttpUtils requests are
 * in flight, then calls TestEnv.settle(). next() repeats settling until a started activity
 * appears. Outcomes are checked on the views, the latest dialog or toast, and the orders, balances
 * and coupons held in TestEnv.server().store.
 */
package com.solrozo.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.HttpUtils;
import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.*;
import com.solrozo.app.api.ApiUrls;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.base.OrderPreTicket;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.stub.OrderEndpoints;
import com.solrozo.stub.StubServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
	/**
	 * One fixed date is used as the trip start for every order, and the time checks build on it,
	 * such as DAY + " 16:30".
	 */
	static final String DAY = "2030-05-01";

	/** Frames only as the clock moves: the endless loading spinner would keep idle() busy. */
	@Before
	public void pauseFrames() {
		// Runs before each test, so frames in every test move only when settle() advances the
		// clock.
		ShadowChoreographer.setPaused(true);
	}

	/** A fresh user (15 yuan balance, a 10 yuan coupon) logged in to the app; its id. */
	static long login(String phone) throws Exception {
		// The session is saved with the user name, the id and the token value from the server's
		// JSON, so screens opened afterwards act as this user.
		JSONObject u = OrderEndpoints.newUser(TestEnv.server(), phone);
		CommonUtils.saveUserSession(RuntimeEnvironment.getApplication(), u.getString("userName"), u.getLong("userId"), u.getJSONObject("token").getString("value"));
		return u.getLong("userId");
	}

	/** TestEnv.settle, moving the clock while requests run: a dialog's layout pass holds the looper until a frame. */
	static void settle() throws Exception {
		// At most 500 rounds, each moving the clock 20 ms and sleeping 5 ms in real time, so up to
		// 10 s of clock time; it stops early when no request is in flight and carries on
		// regardless after the last round.
		for (int i = 0; i < 500 && HttpUtils.inFlight() > 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(5);
		}
		TestEnv.settle();
	}

	static <T extends Activity> T open(Class<T> c, Intent in) throws Exception {
		// setClass changes and returns the caller's own intent, so any component already in it is
		// replaced.
		T a = Robolectric.buildActivity(c, in.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
		settle();
		return a;
	}

	static String text(Activity a, int id) {
		// Throws ClassCastException if the view is not a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static String tip() {
		// Reads the message view of the most recent dialog, so it throws if no dialog has been
		// shown.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_app_alert_msg)).getText().toString();
	}

	/** The next screen started, waiting for a payment worker thread if need be. */
	static Intent next(Activity a) throws Exception {
		// Up to 200 rounds of settle() then 10 ms sleep; getNextStartedActivity consumes the
		// intent it returns, so each call sees a new start, and on timeout null comes back and
		// callers fail on getComponent().
		for (int i = 0; i < 200; i++) {
			settle();
			Intent in = shadowOf(a).getNextStartedActivity();
			if (in != null) return in;
			Thread.sleep(10);
		}
		return null;
	}

	static OrderSubmitActivity submitScreen() throws Exception {
		// Two tickets of type 10101 for attraction 101, the basis of the ¥220 total checked below.
		ArrayList<OrderPreTicket> tickets = new ArrayList<>();
		OrderPreTicket t = new OrderPreTicket();
		t.ticketId = 10101L;
		t.boughtNum = 2;
		tickets.add(t);
		return open(OrderSubmitActivity.class, new Intent().putExtra("attractionId", 101L).putExtra("startDate", DAY)
				.putParcelableArrayListExtra("orderTickets", tickets));
	}

	@Test
	public void smsLoginThenSeatPage() throws Exception {
		StubServer s = TestEnv.server();
		OrderLoginActivity act = open(OrderLoginActivity.class, new Intent());
		View login = act.findViewById(R.id.btn_submit), timer = act.findViewById(R.id.npttv_order_login_code);
		// Checks run in order: empty phone on login, malformed phone on the code button, then
		// missing code on login.
		login.performClick();
		assertEquals("请输入手机号", tip());
		type(act, R.id.et_phone, "1390000");
		timer.performClick();
		assertEquals("手机号格式不正确", tip());
		type(act, R.id.et_phone, "13900000009");
		login.performClick();
		assertEquals("请输入验证码", tip());
		timer.performClick();
		settle();
		// Once a code is requested, the countdown button is disabled.
		assertTrue(!timer.isEnabled());
		// The code is taken from what the server recorded for this phone.
		type(act, R.id.et_code, s.smsCode("13900000009"));
		login.performClick();
		settle();
		assertTrue(((AppApplication) act.getApplication()).isLoggedIn());
		// String.valueOf turns a missing toast into "null", so this also passes when no toast was
		// shown.
		assertTrue(!String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上次登录时间：")); // a first login
		assertEquals(OrderSeatActivity.class.getName(), next(act).getComponent().getClassName());
		assertTrue(act.isFinishing());

		act = open(OrderLoginActivity.class, new Intent());
		act.findViewById(R.id.tv_login_tips).performClick();
		assertEquals(PersonLoginActivity.class.getName(), next(act).getComponent().getClassName());
		act.findViewById(R.id.tv_tips).performClick();
		// The agreement link starts a screen whose "url" extra is the agreement page.
		assertEquals(ApiUrls.USER_AGREEMENT_PAGE, next(act).getStringExtra("url"));
	}

	@Test
	public void seatPageShowsJourneySeats() throws Exception {
		OrderSeatActivity act = open(OrderSeatActivity.class, new Intent());
		WebView web = (WebView) act.findViewById(R.id.wv_seat_select);
		assertEquals(ApiUrls.JOURNEY_SEATS_URL, shadowOf(web).getLastLoadedUrl());
		// JsResult's constructor takes a hidden ResultReceiver interface, so a dynamic proxy whose
		// every method returns null is passed to it by reflection; confirm or cancel on that
		// result does nothing.
		Class<?> rr = Class.forName("android.webkit.JsResult$ResultReceiver");
		Object done = Proxy.newProxyInstance(rr.getClassLoader(), new Class<?>[] {rr}, (p, m, args) -> null);
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "座位已被选", ReflectionHelpers.callConstructor(JsResult.class, ClassParameter.from(rr, done)));
		// The page's JS alert text must reappear in the app's own dialog.
		assertEquals("座位已被选", tip());
		act.findViewById(R.id.btn_next).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void submitShowsPreOrderAndPays() throws Exception {
		long uid = login("13900000011");
		OrderSubmitActivity act = submitScreen();
		assertEquals(View.VISIBLE, act.findViewById(R.id.ll_ticket_info).getVisibility());
		assertEquals("成人票2张", text(act, R.id.tv_order_submit_ticket));
		// Worked figures: ¥220 total, less the ¥10 coupon and the ¥15 balance, leaves ¥195 to pay.
		assertEquals("¥220", text(act, R.id.tv_order_submit_totalprice));
		assertEquals("08:00", text(act, R.id.tv_order_submit_start_time));
		assertEquals("新人10元券（满30可用）", text(act, R.id.tv_order_submit_coupon));
		assertEquals("¥15", text(act, R.id.tv_order_submit_account));
		assertEquals("¥195", text(act, R.id.tv_order_submit_pay));
		assertEquals("分享给好友立减5元", text(act, R.id.tv_order_submit_share_reward_desc));

		// share for the reward: the pre-order comes again with it
		act.findViewById(R.id.btn_order_submit_share).performClick();
		// The newest share listener is the one the button registered; firing onComplete with
		// WEIXIN and status 200 reports a finished share.
		List<SnsPostListener> shares = UMServiceFactory.getUMSocialService("com.umeng.share").listeners;
		shares.get(shares.size() - 1).onComplete(SHARE_MEDIA.WEIXIN, 200, null);
		settle();
		// The ¥5 share reward drops the amount to pay from ¥195 to ¥190.
		assertEquals("分享已减¥5", text(act, R.id.tv_order_submit_share_reward_desc));
		assertEquals("¥190", text(act, R.id.tv_order_submit_pay));
		act.findViewById(R.id.ll_order_submit_coupon).performClick();
		Intent coupon = next(act);
		// 21500 is the ¥220 total less the ¥5 reward, counted in hundredths as the 22000 passed
		// for ¥220 elsewhere; couponId is the coupon now applied.
		assertEquals(21500, coupon.getIntExtra("totalFee", 0));
		assertEquals(401L, coupon.getLongExtra("couponId", 0));

		// WeChat (the default) hands WeChat the server's pay request
		type(act, R.id.et_order_submit_remark, "靠窗");
		act.findViewById(R.id.btn_submit).performClick();
		settle();
		// lastOrder finds the order this submit created.
		JSONObject order = TestEnv.server().store.orders.get(lastOrder(uid));
		assertEquals("靠窗", order.getString("remark"));
		// The prepayId handed to WeChat must be "wx" followed by the order's orderSn.
		assertEquals("wx" + order.getString("orderSn"), WXAPIFactory.lastReq().prepayId);

		// Alipay: the stand-in answers unpaid, so the failure page opens with the order and pay type
		act.findViewById(R.id.rb_order_submit_paytype_alipay).performClick();
		// The second submit pays the same order: the last check counts one order for this user.
		act.findViewById(R.id.btn_submit).performClick();
		Intent fail = next(act);
		assertEquals(OrderPayFailActivity.class.getName(), fail.getComponent().getClassName());
		assertEquals(order.getLong("orderId"), fail.getLongExtra("orderId", 0));
		// In the failure page's extras, payType 1 marks Alipay.
		assertEquals(1, fail.getIntExtra("payType", -1));
		assertEquals(1, TestEnv.server().store.orders.values().stream().filter(o -> o.optLong("userId") == uid).count());
	}

	/**
	 * Returns the id of the user's order met last in the store's iteration order, or 0 when the
	 * user has none.
	 */
	static long lastOrder(long uid) {
		long id = 0;
		for (JSONObject o : TestEnv.server().store.orders.values()) if (o.optLong("userId") == uid) id = o.optLong("orderId");
		return id;
	}

	@Test
	public void payFailRepaysWithAlipay() throws Exception {
		long uid = login("13900000012");
		long orderId = OrderEndpoints.newOrder(TestEnv.server(), uid, DAY);
		OrderPayFailActivity act = open(OrderPayFailActivity.class, new Intent().putExtra("orderId", orderId).putExtra("payType", 1));
		assertEquals("支付失败", text(act, R.id.tv_base_title));
		// The right title image leads to MainActivity.
		act.findViewById(R.id.img_base_right).performClick();
		assertEquals(MainActivity.class.getName(), next(act).getComponent().getClassName());
		// Called right before the retry click, which must then open OrderDetailActivity with
		// "flag" set to true.
		PayTask.payNext();
		act.findViewById(R.id.btn_submit).performClick();
		Intent done = next(act);
		assertEquals(OrderDetailActivity.class.getName(), done.getComponent().getClassName());
		assertTrue(done.getBooleanExtra("flag", false));
		JSONObject order = TestEnv.server().store.orders.get(orderId);
		// After paying, the order's status is 21, and the user's balance, ¥15 at login, reads 0.
		assertEquals(21, order.getInt("status"));
		assertEquals(0L, (long) TestEnv.server().store.balances.get(uid));
	}

	@Test
	public void couponsPickAndRedeem() throws Exception {
		login("13900000013");
		// Coupon 401 arrives pre-selected, and the order total is 22000.
		OrderCouponActivity act = open(OrderCouponActivity.class, new Intent().putExtra("couponId", 401L).putExtra("attractionId", 101L).putExtra("totalFee", 22000));
		ListView list = (ListView) act.findViewById(R.id.lv_person_coupon);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The pre-selected coupon's row uses the selected background.
		assertEquals(R.drawable.bg_coupon_sel, shadowOf(row.getBackground()).getCreatedFromResId());
		type(act, R.id.et_coupon_sn, "SOLROZO20");
		act.findViewById(R.id.tv_person_coupon_exchange).performClick();
		settle();
		// Redeeming a valid code adds a second row.
		assertEquals(2, list.getAdapter().getCount());
		type(act, R.id.et_coupon_sn, "NOSUCH");
		act.findViewById(R.id.tv_person_coupon_exchange).performClick();
		settle();
		// An unknown code shows the server's failure message with code 90205, and the list is left
		// as it was.
		assertEquals("订单处理失败(90205)", ShadowToast.getTextOfLatestToast());
		// The listener must use the position, not the view or id: a click at position 1 with row
		// 0's view and id 0 still returns coupon 403.
		list.performItemClick(row, 1, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		assertEquals(403L, shadowOf(act).getResultIntent().getLongExtra("couponId", 0));
	}

	@Test
	public void couponsShowAfterAnEmptyList() throws Exception {
		long uid = login("13900000016");
		// Marking the user's first coupon used before the screen opens gives it an empty list.
		TestEnv.server().store.coupons.get(uid).get(0).put("used", true);
		OrderCouponActivity act = open(OrderCouponActivity.class, new Intent().putExtra("attractionId", 101L).putExtra("totalFee", 22000));
		ListView list = (ListView) act.findViewById(R.id.lv_person_coupon);
		assertEquals(View.VISIBLE, act.findViewById(R.id.tv_person_coupon_no_data).getVisibility());
		type(act, R.id.et_coupon_sn, "SOLROZO20");
		act.findViewById(R.id.tv_person_coupon_exchange).performClick();
		settle();
		// After a redeem, the empty-state screen must show the list and hide the no-data text.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.tv_person_coupon_no_data).getVisibility());
	}

	@Test
	public void bindPhoneFromSubmit() throws Exception {
		// A user made with an empty phone, so tapping the phone field on submit opens phone
		// binding.
		login("");
		OrderSubmitActivity submit = submitScreen();
		submit.findViewById(R.id.tv_order_submit_phone).performClick();
		Intent bind = next(submit);
		assertEquals(OrderBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
		OrderBindPhoneActivity act = open(OrderBindPhoneActivity.class, bind);
		type(act, R.id.et_order_phone, "13900000014");
		act.findViewById(R.id.npttv_order_bind_phone_code).performClick();
		settle();
		type(act, R.id.et_order_code, TestEnv.server().smsCode("13900000014"));
		act.findViewById(R.id.btn_order_submit_phone).performClick();
		settle();
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		// The bind screen's result is handed back to submit, using the started intent as the
		// request.
		shadowOf(submit).receiveResult(bind, Activity.RESULT_OK, shadowOf(act).getResultIntent());
		assertEquals("13900000014", text(submit, R.id.tv_order_submit_phone));
		assertTrue(((AppApplication) act.getApplication()).isLoggedIn());
	}

	@Test
	public void rescheduleAbnormalOrder() throws Exception {
		long uid = login("13900000015");
		long orderId = OrderEndpoints.newOrder(TestEnv.server(), uid, DAY);
		// Type 2 lists two pick-up stops and fills in the return time from the order.
		OrderInfoFillActivity act = open(OrderInfoFillActivity.class, new Intent().putExtra("type", 2).putExtra("orderId", orderId));
		ListView stops = (ListView) act.findViewById(R.id.lvfsv_order_info_fill_bus_location);
		assertEquals(2, stops.getAdapter().getCount());
		assertEquals(DAY + " 16:30", text(act, R.id.tv_order_info_fill_return_time));
		// Choosing the second stop and the second time slot must store "崇安寺公交站" and DAY + " 10:00"
		// on the order.
		stops.performItemClick(null, 1, 0);
		android.widget.GridView times = (android.widget.GridView) act.findViewById(R.id.gv_order_info_fill_time);
		times.performItemClick(null, 1, 0);
		act.findViewById(R.id.btn_confirm).performClick();
		Intent detail = next(act);
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(orderId, detail.getLongExtra("orderId", 0));
		JSONObject order = TestEnv.server().store.orders.get(orderId);
		assertEquals("崇安寺公交站", order.getString("busLocation"));
		assertEquals(DAY + " 10:00", order.getString("busTime"));

		// Type 1 lists a single stop, and confirming with nothing picked stores that stop.
		act = open(OrderInfoFillActivity.class, new Intent().putExtra("type", 1).putExtra("orderId", orderId));
		assertEquals(1, ((ListView) act.findViewById(R.id.lvfsv_order_info_fill_bus_location)).getAdapter().getCount());
		act.findViewById(R.id.btn_confirm).performClick();
		next(act);
		// This reads the JSONObject fetched before the second screen opened, not a new lookup.
		assertEquals("无锡火车站北广场", order.getString("busLocation"));
	}
}
