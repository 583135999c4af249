/*
 * Runs WelcomeActivity through splash(): setup, then 500 ms on the main looper for the delayed
 * start, then settle for the server's answers. A logged-in run with version_code 21 saves the
 * config texts in preferences, keeps the session, sets the latitude, reports the address for user
 * 1001, opens Main without newVersion and finishes. Without version_code the splash opens the
 * guide, and a session token the server does not accept ends logged out. A newer server version is
 * passed on to Main, and an ad image downloaded on one launch is shown on the next.
 */
package com.solrozo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.GuideActivity;
import com.solrozo.app.activity.MainActivity;
import com.solrozo.app.activity.WelcomeActivity;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.utils.PrefsUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J2: the splash loads the config, checks the session, locates and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends StartTestBase {
	/**
	 * The application serves both as the Context for preferences and as AppApplication for the
	 * session and location.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final AppApplication app = (AppApplication) ctx;

	private WelcomeActivity splash() {
		WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// 500 ms covers the splash's delayed start of the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		TestEnv.settle();
		return a;
	}

	private static String next(WelcomeActivity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Returns null rather than throwing when nothing was started.
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void loggedInSplashConfiguresLocatesAndOpensMain() {
		TestEnv.server();
		TestEnv.login();
		// 21 is the value the guide stores, so the splash treats the guide as seen and opens Main.
		PrefsUtil.putLong(ctx, "version_code", 21L);
		WelcomeActivity a = splash();
		assertEquals("索罗佐旅游", PrefsUtil.getString(ctx, "sys_share_title", null));
		assertEquals("400-800-1234", PrefsUtil.getString(ctx, "sys_customtel", null));
		assertTrue(app.isLoggedIn());
		// Compared within 1e-6, since the latitude is a double.
		assertEquals(39.9087, app.getLatitude(), 1e-6);
		// The server keeps the last reported address keyed by the user id as the string "1001".
		assertNotNull(TestEnv.server().store.lastAddress.get("1001"));
		Intent main = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// No newVersion extra is added while the server's version is not newer.
		assertNull(main.getStringExtra("newVersion"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void firstRunOpensGuideAndARefusedTokenLogsOut() {
		TestEnv.server();
		// A saved session with the token "stale" and no version_code: the guide opens and the
		// session is not kept.
		CommonUtils.saveUserSession(ctx, "solrozo01", 1001L, "stale");
		assertEquals(GuideActivity.class.getName(), next(splash()));
		assertFalse(app.isLoggedIn());
	}

	@Test
	public void newerVersionIsPassedToMain() throws Exception {
		JSONObject config = TestEnv.server().store.seed.getJSONObject("appConfig");
		config.put("newVersion", "2.2");
		try {
			PrefsUtil.putLong(ctx, "version_code", 21L);
			Intent main = shadowOf(splash()).getNextStartedActivity();
			assertEquals("2.2", main.getStringExtra("newVersion"));
			assertEquals(config.getString("versionDesc"), main.getStringExtra("versionDesc"));
		} finally {
			// Runs even when an assertion fails, so later tests see the seed value again.
			config.put("newVersion", "2.1");
		}
	}

	@Test
	public void adImageIsDownloadedThenShownOnTheNextLaunch() {
		TestEnv.server();
		PrefsUtil.putLong(ctx, "version_code", 21L);
		splash();
		// The first launch downloads the ad image and records its image version as 1.
		assertEquals(1, (int) PrefsUtil.getInteger(ctx, "sys_img_version", 0));
		// The second splash is only set up, not idled, so the ad shows as soon as the activity is
		// created.
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_ad).getVisibility());
	}
}
