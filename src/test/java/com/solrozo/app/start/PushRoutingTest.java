/*
 * Checks that pushed messages reach MainActivity and open their screens. push() hands the JSON to
 * PushManager, idles the main looper so the receiver's posted work runs, and returns the next
 * intent Main started, or null. Type 11 opens the web page screen with its title; type 7 for user
 * 1001 opens the login screen carrying an AppPushEvent before login and the order detail after
 * TestEnv.login(); the type 3 message for user 1002 opens nothing.
 */
package com.solrozo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.PushManager;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.AppWebViewActivity;
import com.solrozo.app.activity.MainActivity;
import com.solrozo.app.activity.OrderDetailActivity;
import com.solrozo.app.activity.PersonLoginActivity;
import com.solrozo.app.application.AppPushEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: a pushed message reaches Main through the push receiver and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest extends StartTestBase {
	private static Intent push(MainActivity m, String json) {
		PushManager.deliverMessage(json);
		// Without idling, the work posted by the receiver would not have run when the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(m).getNextStartedActivity();
	}

	@Test
	public void messagesOpenTheirScreens() throws Exception {
		TestEnv.server();
		MainActivity m = MainShellTest.launchMain();
		Intent web = push(m, "{\"type\":11,\"linkUrl\":\"https://www.tickets.example/act.html\",\"urlTitle\":\"春季活动\"}");
		assertEquals(AppWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("春季活动", web.getStringExtra("title"));

		Intent login = push(m, "{\"type\":7,\"userId\":1001,\"orderId\":55}");
		assertEquals(PersonLoginActivity.class.getName(), login.getComponent().getClassName());
		// Before login the event travels as a parcelable under "content" and keeps orderId 55.
		assertEquals(55L, (long) ((AppPushEvent) login.getParcelableExtra("content")).orderId);

		TestEnv.login();
		Intent order = push(m, "{\"type\":7,\"userId\":1001,\"orderId\":55}");
		assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
		// After login the order id is passed as a serializable long.
		assertEquals(55L, order.getSerializableExtra("orderId"));
		// Nothing is started for this message, so push() returns null.
		assertNull(push(m, "{\"type\":3,\"userId\":1002}"));
	}
}
