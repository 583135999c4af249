package com.solrozo.app.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.solrozo.app.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Small helpers shared by the person-area tests. */
final class PersonTests {
	private PersonTests() {
	}

	/**
	 * TestEnv.settle with the clock moving 20 ms a round: with frames paused, a shown dialog's
	 * pending traversal holds the looper's messages until the next frame.
	 */
	static void settle() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// At most 500 rounds, about 10 s of looper clock and at least 2.5 s of real sleep, before
		// failing.
		for (int i = 0; i < 500; i++) {
			main.idleFor(Duration.ofMillis(20));
			if (HttpUtils.inFlight() == 0 && main.isIdle()) return;
			try {
				// The real sleep gives the HTTP threads time to run, since idling the looper does
				// not advance them.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("settle: " + HttpUtils.inFlight() + " requests still in flight");
	}

	/** The text of the last showTip dialog. */
	static String tip() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert dialog has been shown yet.
		return d == null ? null : ((TextView) d.findViewById(R.id.tv_app_alert_msg)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Simple name of the class the next started intent targets (or its action). */
	static String next(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		if (i == null) return null;
		// The regex keeps the text after the last dot: ".activity.PersonLoginActivity" gives
		// "PersonLoginActivity". An intent with no component, such as a dial, gives its action
		// instead.
		return i.getComponent() != null ? i.getComponent().getShortClassName().replaceAll(".*\\.", "") : i.getAction();
	}
}
