/*
 * Covers the attraction detail screen against the stub server: the fields and links of attraction
 * 101, a retry after a failed first load, building a ticket cart and buying, the per-order cap,
 * and the share content. open starts the screen with an attractionId extra and settles. The text
 * helpers read text views by id and next pulls the next started intent. animate advances the main
 * looper so view animations finish before the totals are read.
 */
package com.solrozo.app.scenic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.AppWebViewActivity;
import com.solrozo.app.activity.OrderLoginActivity;
import com.solrozo.app.activity.OrderSubmitActivity;
import com.solrozo.app.activity.ScenicCommentActivity;
import com.solrozo.app.activity.ScenicDetailActivity;
import com.solrozo.app.model.base.OrderPreTicket;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScenicDetailTest {

	static ScenicDetailActivity open(long id) {
		TestEnv.server();
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailActivity.class).putExtra("attractionId", id);
		ScenicDetailActivity act = Robolectric.buildActivity(ScenicDetailActivity.class, in).setup().get();
		TestEnv.settle();
		return act;
	}

	static String text(ScenicDetailActivity act, int id) {
		// Searches from the window's decor view, the same kind of root the View overload takes.
		return text(act.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Lets view animations run to their end. */
	static void animate(ScenicDetailActivity act) {
		// Twelve steps of 100 ms give 1.2 s of main-looper time.
		for (int i = 0; i < 12; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static Intent next(ScenicDetailActivity act) {
		return shadowOf(act).getNextStartedActivity();
	}

	@Test
	public void detailShowsTheAttraction() {
		ScenicDetailActivity act = open(101);
		assertEquals("灵山胜境", text(act, R.id.tv_scenic_detail_title));
		assertEquals("1/3", text(act, R.id.tv_scenic_detail_slider));
		assertEquals("无锡市滨湖区马山灵山路1号", text(act, R.id.tv_scenic_detail_add));
		assertEquals("月售：320", text(act, R.id.tv_scenic_detail_buy));
		assertEquals("(6)", text(act, R.id.tv_scenic_detail_comment_num));
		assertEquals("往返直通车每人20元", text(act, R.id.tv_scenic_detail_bus_fee));
		assertEquals("08:00", text(act, R.id.tv_scenic_detail_start_time));
		assertEquals("客服电话：400-800-1234", text(act, R.id.tv_scenic_detail_custom_tel));
		// Attraction 101 offers two ticket rows, seven days and two bus stops.
		assertEquals(2, ((ViewGroup) act.findViewById(R.id.llv_scenic_detail_tickets)).getChildCount());
		assertEquals(7, ((GridView) act.findViewById(R.id.gv_scenic_detail_days)).getAdapter().getCount());
		assertEquals(2, ((android.widget.ListView) act.findViewById(R.id.lvfs_scenic_detail_bus_add)).getAdapter().getCount());

		act.findViewById(R.id.tv_scenic_detail_intro).performClick();
		// The introduction link carries a URL ending in the attraction id 101.
		assertEquals("https://www.tickets.example/mb/attraction/101.html", next(act).getStringExtra("url"));
		act.findViewById(R.id.tv_scenic_detail_tips_view).performClick();
		Intent tips = next(act);
		assertEquals(AppWebViewActivity.class.getName(), tips.getComponent().getClassName());
		assertEquals("<p>开放时间 7:30-17:30；请携带身份证。</p>", tips.getStringExtra("content"));
		act.findViewById(R.id.ll_scenic_comments).performClick();
		assertEquals(ScenicCommentActivity.class.getName(), next(act).getComponent().getClassName());
		act.findViewById(R.id.tv_scenic_detail_custom_tel).performClick();
		// The dial URI holds only the number, with the label and dashes gone.
		assertEquals("tel:4008001234", next(act).getData().toString());

		// the title bar fades in over the header image
		act.findViewById(R.id.sv_content).scrollTo(0, 250);
		// A 250-pixel scroll already gives the bar's background full alpha, 255.
		assertEquals(255, ((ColorDrawable) act.findViewById(R.id.ll_title_bar).getBackground()).getAlpha());
	}

	@Test
	public void failedLoadRetries() {
		String url = TestEnv.server().url();
		// The load of attraction 102 goes to a port with no server, so it fails and the reload
		// layout shows. The finally block puts the stub URL back so the retry reaches it.
		System.setProperty("api.server", "http://127.0.0.1:1"); // nothing listens there
		ScenicDetailActivity act;
		try {
			Intent in = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailActivity.class).putExtra("attractionId", 102L);
			act = Robolectric.buildActivity(ScenicDetailActivity.class, in).setup().get();
			TestEnv.settle();
		} finally {
			System.setProperty("api.server", url);
		}
		assertEquals(View.VISIBLE, act.findViewById(R.id.layoutReload).getVisibility());
		act.findViewById(R.id.layoutReload).performClick();
		TestEnv.settle();
		assertEquals(View.GONE, act.findViewById(R.id.layoutReload).getVisibility());
		assertEquals("太湖鼋头渚", text(act, R.id.tv_scenic_detail_title));
	}

	@Test
	public void ticketsToCartAndBuy() {
		ScenicDetailActivity act = open(101);
		ViewGroup tickets = (ViewGroup) act.findViewById(R.id.llv_scenic_detail_tickets);
		View adult = tickets.getChildAt(0), child = tickets.getChildAt(1);
		// Tapping a ticket row expands its content.
		adult.performClick();
		assertEquals(View.VISIBLE, adult.findViewById(R.id.ll_ticket_content).getVisibility());
		adult.findViewById(R.id.ib_buy_plus).performClick();
		adult.findViewById(R.id.ib_buy_plus).performClick();
		child.findViewById(R.id.ib_buy_plus).performClick();
		animate(act);
		// Two adult tickets and one child ticket make 3 tickets, ¥225, and ¥60 bus fare at ¥20
		// each. Removing the child drops the total to ¥180, so an adult ticket costs ¥90 and a
		// child ticket ¥45.
		assertEquals("3", text(act, R.id.tv_scenic_detail_ticket_num));
		assertEquals("¥225", text(act, R.id.tv_scenic_detail_totalpay));
		assertEquals("  |  另需车费¥60", text(act, R.id.tv_scenic_detail_bus_totalfee));
		assertNull(act.getWindow().getDecorView().findViewById(Integer.MAX_VALUE)); // overlays taken down
		child.findViewById(R.id.ib_buy_minus).performClick();
		assertEquals("¥180", text(act, R.id.tv_scenic_detail_totalpay));
		// A count of zero hides the row's number.
		assertEquals(View.GONE, child.findViewById(R.id.tv_buy_num).getVisibility());

		// several dates: buy opens the days panel, then confirms
		act.findViewById(R.id.btn_scenic_detail_buy).performClick();
		animate(act);
		assertEquals("确定", text(act, R.id.btn_scenic_detail_buy));
		((GridView) act.findViewById(R.id.gv_scenic_detail_days)).performItemClick(null, 2, 2);
		act.findViewById(R.id.btn_scenic_detail_buy).performClick();
		// Logged out, the confirmed purchase stops at the login screen; after login the same tap
		// starts the order.
		assertEquals(OrderLoginActivity.class.getName(), next(act).getComponent().getClassName());

		TestEnv.login();
		act.findViewById(R.id.btn_scenic_detail_buy).performClick();
		TestEnv.settle();
		Intent order = next(act);
		assertEquals(OrderSubmitActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(101L, order.getLongExtra("attractionId", -1));
		String day = (String) ((GridView) act.findViewById(R.id.gv_scenic_detail_days)).getAdapter().getItem(2);
		// The start date is the first 10 characters of the chosen day's grid item.
		assertEquals(day.substring(0, 10), order.getStringExtra("startDate"));
		ArrayList<OrderPreTicket> bought = order.getParcelableArrayListExtra("orderTickets");
		// Only the adult row, ticket 10101 with 2 bought, is in the order, because the child count
		// went back to zero.
		assertEquals(1, bought.size());
		assertEquals(10101L, (long) bought.get(0).ticketId);
		assertEquals(2, (int) bought.get(0).boughtNum);
	}

	@Test
	public void buyNeedsATicketAndCapsAtTwenty() {
		ScenicDetailActivity act = open(103);
		// Attraction 103 with nothing selected refuses to buy.
		act.findViewById(R.id.btn_scenic_detail_buy).performClick();
		assertEquals("请选择需要购买的套票", ShadowToast.getTextOfLatestToast());
		View row = ((ViewGroup) act.findViewById(R.id.llv_scenic_detail_tickets)).getChildAt(0);
		// After 21 taps on one row the 21st is refused with a toast, and the count stays at 20.
		for (int i = 0; i < 21; i++) {
			row.findViewById(R.id.ib_buy_plus).performClick();
		}
		assertEquals("每单最多可支持20人次同时购买！", ShadowToast.getTextOfLatestToast());
		assertEquals("20", text(row, R.id.tv_buy_num));
	}

	@Test
	public void shareHandsTheAttractionToTheBoard() {
		ScenicDetailActivity act = open(101);
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
		int opened = service.getOpenCount();
		act.findViewById(R.id.iv_scenic_detail_share).performClick();
		assertEquals(opened + 1, service.getOpenCount());
		// Each of the five platforms gets the same title, text, link and image.
		for (SHARE_MEDIA m : new SHARE_MEDIA[] {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE}) {
			BaseShareContent c = service.getShareContent(m);
			assertNotNull(m.name(), c);
			assertEquals("灵山胜境", c.title);
			assertEquals("灵山大佛门票+直通车", c.content);
			assertEquals("https://www.tickets.example/share/101", c.url);
			assertEquals(TestEnv.server().url() + "/img/a101.png", ((UMImage) c.image).url);
		}
	}
}
