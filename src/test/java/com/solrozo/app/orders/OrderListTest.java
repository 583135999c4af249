/*
 * Exercises the orders tab hosted in a bare FragmentActivity. It covers the two-page pager and tab
 * highlighting, reloading after an EventBus post of 3, row binding on the first list, load-more
 * and pull-to-refresh paging, and item tap and long-press delete. It also checks that a logout
 * event is posted when the session token is gone. Each test starts with begin and adds orders to
 * the shared stub server, so list totals include orders left there by other tests.
 */
package com.solrozo.app.orders;

import static com.solrozo.app.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.model.base.OrderDetail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	/**
	 * Collects every Integer posted on the default EventBus. onEventMainThread is greenrobot's
	 * naming rule for delivery on the main thread.
	 */
	public static class Events {
		final List<Integer> got = new ArrayList<>();

		public void onEventMainThread(Integer e) {
			got.add(e);
		}
	}

	@Test
	public void tabsSwitchAndEvent3ReloadsBothLists() throws Exception {
		begin();
		FragmentActivity host = tab();
		ViewPager pager = (ViewPager) host.findViewById(R.id.viewpage);
		assertEquals(2, pager.getAdapter().getCount());
		host.findViewById(R.id.order_list_tab_2_text).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(host.getResources().getColor(R.color.app_b), ((TextView) host.findViewById(R.id.order_list_tab_2_text)).getCurrentTextColor());
		// The second page's first row has status 4, which this test never creates, so it comes
		// from the seeded store.
		assertEquals(4, ((OrderDetail) rows(list(host, 1)).getItem(0)).status);

		// The status-6 order is made only after both lists loaded, so it can head page 1 only if
		// the post of 3 made the list fetch again.
		long id = order(6).getLong("orderId");
		EventBus.getDefault().post(3);
		settle();
		assertEquals(id, (long) ((OrderDetail) rows(list(host, 1)).getItem(0)).orderId);
	}

	@Test
	public void listPagesRowsOpenAndDelete() throws Exception {
		begin();
		// The list shows the newest first, so after these four orders row 0 is the status-2 order,
		// row 1 the 3, row 2 the 21 and row 3 the 22, with a fifth row from earlier data.
		for (int s : new int[] {22, 21, 3, 2}) order(s);
		FragmentActivity host = tab();
		ListView lv = list(host, 0);
		assertEquals(5, rows(lv).getCount());
		View[] row = new View[4];
		// Each row is inflated with a null convertView, so the four views stay independent of one
		// another.
		for (int i = 0; i < 4; i++) row[i] = rows(lv).getView(i, null, lv);
		assertEquals("待处理", text(row[0], R.id.tv_order_item_status));
		assertEquals("退款中", text(row[1], R.id.tv_order_item_status));
		assertEquals("请按时到上车点上车", text(row[2], R.id.tv_order_item_desc));
		// For status 22 the status label is hidden, the op button leads to the abnormal-order
		// screen and the description gains a left icon.
		assertEquals(View.GONE, row[3].findViewById(R.id.tv_order_item_status).getVisibility());
		row[3].findViewById(R.id.btn_order_item_op).performClick();
		assertEquals("OrderAbnormalActivity", next(host));
		assertTrue(((TextView) row[3].findViewById(R.id.tv_order_item_desc)).getCompoundDrawables()[0] != null);
		// recycled for a status-22 row and bound again to a 2: no abnormal icon left over
		assertEquals(null, ((TextView) rows(lv).getView(0, row[3], lv).findViewById(R.id.tv_order_item_desc)).getCompoundDrawables()[0]);

		// load more until the total
		int total = 0;
		// Counts the seeded user's orders with status 2, 21, 22 or 3 across the whole shared
		// store, including orders made by other tests.
		for (JSONObject o : TestEnv.server().store.orders.values())
			if (o.getLong("userId") == UID && List.of(2, 21, 22, 3).contains(o.getInt("status"))) total++;
		// The last adapter position is the footer outside the wrapped adapter, and clicking it
		// loads the next page. With pages of 5, the list grows to 10 rows, or to the total when
		// fewer exist.
		lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
		settle();
		assertEquals(Math.min(10, total), rows(lv).getCount());
		// pull down starts again from the first page
		long t = SystemClock.uptimeMillis();
		// A down at y 10, a move to y 400 and an up form a 390-pixel pull, after which the list
		// reloads page one and is back to 5 rows.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
		settle();
		assertEquals(5, rows(lv).getCount());

		// tap opens the detail; long press deletes after the confirmation
		View top = rows(lv).getView(0, null, lv);
		long id = ((OrderDetail) rows(lv).getItem(0)).orderId;
		// The list has a header, so adapter position 1 is wrapped row 0.
		lv.performItemClick(top, 1, 0);
		assertEquals(id, nextIntent(host).getLongExtra("orderId", 0));
		lv.getOnItemLongClickListener().onItemLongClick(lv, top, 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_app_alert_confirm).performClick();
		settle();
		// Confirming the dialog deletes the order on the server and reloads the list, so a
		// different order now comes first.
		assertFalse(TestEnv.server().store.orders.containsKey(id));
		assertTrue(id != ((OrderDetail) rows(lv).getItem(0)).orderId);
	}

	@Test
	public void invalidSessionPostsLogout() {
		begin();
		// With the token gone, the tab's requests meet an invalid session, and the tab is expected
		// to post 2. The Events subscriber is registered only around tab() to catch it.
		TestEnv.server().store.tokens.remove(UID);
		Events events = new Events();
		EventBus.getDefault().register(events);
		tab();
		EventBus.getDefault().unregister(events);
		assertTrue(events.got.contains(2));
	}
}
