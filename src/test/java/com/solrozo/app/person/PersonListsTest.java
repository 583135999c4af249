/*
 * Drives the balance-record list and the message screen of a logged-in user through Robolectric
 * against the stub server's store. The balance test edits the store's record list for user 1001
 * between a pull-down refresh and a footer click, and checks the row count and the empty view
 * after each settle. The message test checks the tab labels and that a tapped tab becomes
 * selected.
 */
package com.solrozo.app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.PersonBalanceActivity;
import com.solrozo.app.activity.PersonMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Balance records and messages. */
@RunWith(RobolectricTestRunner.class)
public class PersonListsTest {

	/**
	 * Sends one gesture to the view: a down at y=10, a move to y=400 after 50 ms and an up after
	 * 100 ms. All three share the down time t, so they count as a single 390-pixel downward drag.
	 */
	static void pullDown(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	/** Rows of a pull-to-refresh list, without its header and footer. */
	static int rows(ListView list) {
		// An adapter count of 3 leaves one data row once the 2 is taken off.
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void balancePullAndLoadMoreDropCachedPageAndShowEmptyView() throws Exception {
		TestEnv.login();
		List<JSONObject> records = TestEnv.server().store.balanceRecords.get(1001L);
		PersonBalanceActivity a = Robolectric.buildActivity(PersonBalanceActivity.class).setup().get();
		PersonTests.settle();
		ListView list = (ListView) a.findViewById(R.id.ptrlv_person_balance);
		assertEquals(1, rows(list));
		assertEquals(View.GONE, a.findViewById(R.id.fl_empty).getVisibility());
		// Taking the only record out of the live store makes the refresh come back empty. The
		// finally block puts it back so the footer load below finds it again.
		JSONObject seeded = records.remove(0);
		try {
			pullDown(list);
			PersonTests.settle();
			assertEquals(0, rows(list));
			assertEquals(View.VISIBLE, a.findViewById(R.id.fl_empty).getVisibility());
		} finally {
			records.add(seeded);
		}
		View header = list.getAdapter().getView(0, null, list);
		assertTrue(header.getHeight() <= 1); // folded away at rest
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick(); // "点击加载更多"
		PersonTests.settle();
		assertEquals(1, rows(list));
		assertEquals(a.getString(R.string.xlistview_footer_hint_normal), ((TextView) footer).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.fl_empty).getVisibility());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("+15.00", ((TextView) row.findViewById(R.id.tv_person_balance_record_amount)).getText().toString());
	}

	@Test
	public void messagesByTypeWithCountsOnTabs() {
		TestEnv.login();
		PersonMessageActivity a = Robolectric.buildActivity(PersonMessageActivity.class).setup().get();
		PersonTests.settle();
		assertEquals("行程消息(1)", PersonTests.text(a, R.id.tv_person_message_trip));
		assertEquals("系统消息(1)", PersonTests.text(a, R.id.tv_person_message_system));
		a.findViewById(R.id.tv_person_message_system).performClick();
		assertEquals(true, a.findViewById(R.id.tv_person_message_system).isSelected());
	}
}
