package com.solrozo.app.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.dialog.OrderTabFragment;
import com.solrozo.stub.OrderEndpoints;
import com.solrozo.stub.StubServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Helpers of the orders-area tests: the seeded user logged in, orders made for a test, screens opened and read. */
final class Orders {
	/**
	 * The seeded user that every orders test logs in as.
	 */
	static final long UID = 1001L;

	/** The seeded user logged in; frames paused, so the loading spinner's endless animation runs only as the clock moves. */
	static void begin() {
		// Frames are paused before login so that the spinner shown by any request only moves with
		// the clock.
		ShadowChoreographer.setPaused(true);
		TestEnv.login();
	}

	/** TestEnv.settle with the clock moving 20 ms a round (a shown dialog's traversal waits for a frame). */
	static void settle() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// At most 500 rounds of 20 ms, about 10 s of looper clock, before the wait gives up.
		for (int i = 0; i < 500; i++) {
			main.idleFor(Duration.ofMillis(20));
			// Done only when no HTTP request is pending and the main looper has nothing due.
			if (HttpUtils.inFlight() == 0 && main.isIdle()) return;
			try {
				// The sleep gives the background request threads real time, because idleFor only
				// moves the looper's clock.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("settle: requests still in flight");
	}

	/** A new order of the seeded user (2 adult tickets of 灵山胜境), put in that status. */
	static JSONObject order(int status) throws Exception {
		StubServer s = TestEnv.server();
		// The order is stored under the id that newOrder returns.
		JSONObject o = s.store.orders.get(OrderEndpoints.newOrder(s, UID, "2030-05-01"));
		// Only status 2 is marked unpaid; every other status counts as paid.
		return o.put("status", status).put("paid", status != 2);
	}

	/**
	 * extras holds key and value pairs. An odd count throws ArrayIndexOutOfBoundsException, and a
	 * value that is none of the four handled types fails the cast to String.
	 */
	static <T extends Activity> T open(Class<T> c, Object... extras) {
		Intent i = new Intent();
		for (int k = 0; k < extras.length; k += 2) {
			if (extras[k + 1] instanceof Long) i.putExtra((String) extras[k], (Long) extras[k + 1]);
			else if (extras[k + 1] instanceof Boolean) i.putExtra((String) extras[k], (Boolean) extras[k + 1]);
			else if (extras[k + 1] instanceof android.os.Parcelable) i.putExtra((String) extras[k], (android.os.Parcelable) extras[k + 1]);
			else i.putExtra((String) extras[k], (String) extras[k + 1]);
		}
		T a = Robolectric.buildActivity(c, i).setup().get();
		// The activity's first requests have answered by the time the activity is returned.
		settle();
		return a;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The class name of the next screen the activity started (null when none). */
	static String next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// getNextStartedActivity takes the intent off the queue, so each started screen can be
		// read once, by next or by nextIntent. The regex keeps the text after the last dot.
		return i == null ? null : i.getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}

	static Intent nextIntent(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	/** The orders tab in a plain host, its lists loaded. */
	static FragmentActivity tab() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The transaction runs at once so the fragment's view exists before the lists load.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderTabFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		settle();
		return host;
	}

	/** The order list shown on page `page` of the tab. */
	static ListView list(FragmentActivity host, int page) {
		ViewPager pager = (ViewPager) host.findViewById(R.id.viewpage);
		// The page is selected before the fragment is looked up, so the pager has that page's
		// fragment created.
		pager.setCurrentItem(page);
		View v = ((android.support.v4.app.Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, page)).getView();
		return (ListView) v.findViewById(R.id.ptrlv_order_listview);
	}

	static ListAdapter rows(ListView lv) {
		// Unwraps the pull-to-refresh header and footer so that positions start at the first
		// order.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	static void assertShown(boolean shown, Activity a, int id) {
		assertEquals(shown ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
	}

}
