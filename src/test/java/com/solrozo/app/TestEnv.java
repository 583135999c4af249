package com.solrozo.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.stub.StubServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the stub server, letting the app settle, a logged-in seeded user. */
public final class TestEnv {
	private TestEnv() {
	}

	public static StubServer server() {
		return StubServer.start();
	}

	/**
	 * Runs the main looper until no xUtils request is in flight and the looper is idle (at most 10 s). Tasks
	 * run one by one, at most 500 a round, so an endless animation (the loading dialog's spinner) cannot hang it.
	 */
	public static void settle() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			int ran = 0;
			while (!main.isIdle() && ran++ < 500) main.runOneTask();
			// ran reaches 501 only when the 500th task ran and the looper was still busy. So "ran
			// > 500" means the cap was hit, and the looper counts as settled despite the endless
			// spinner.
			if (HttpUtils.inFlight() == 0 && (main.isIdle() || ran > 500)) return;
			// a layout's sync barrier holds the answers back until a frame runs; paused frames need the clock moved
			if (main.isIdle() && !Looper.getMainLooper().getQueue().isIdle()) main.idleFor(ShadowChoreographer.getFrameDelay());
			// The deadline is checked only between rounds, so one round of up to 500 tasks can run
			// past it.
			if (System.currentTimeMillis() > end) throw new AssertionError("settle: " + HttpUtils.inFlight() + " requests still in flight");
			try {
				// The pause lets background request threads finish before the next round.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Gives the seeded user (first of seed.json "users") a server session and saves it in the app. */
	public static void login() {
		StubServer s = server();
		// Needs at least one seeded user; with an empty "users" array, optJSONObject(0) is null
		// and the next line throws.
		JSONObject u = s.store.seed.optJSONArray("users").optJSONObject(0);
		long userId = u.optLong("userId");
		CommonUtils.saveUserSession(RuntimeEnvironment.getApplication(), u.optString("userName"), userId, s.store.newSession(userId));
	}
}
