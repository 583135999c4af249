/*
 * Opens PersonSettingActivity, finds the push SwitchButton in the first list row and toggles it
 * twice. Each toggle writes pref_key_push to the default SharedPreferences, and
 * PushManager.deliverMessage stops or starts taking messages along with it.
 */
package com.solrozo.app.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.PersonSettingActivity;
import com.solrozo.app.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: the push switch of the settings screen stores the preference and stops / starts push. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StartTestBase {
	@Test
	public void pushSwitchStopsAndStartsPush() {
		TestEnv.server();
		PersonSettingActivity a = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
		// Idling lets the preference list build its rows; getChildAt(0) would be null before that.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = a.getListView();
		SwitchButton push = (SwitchButton) list.getChildAt(0).findViewById(R.id.checkbox);
		// Push is on by default, so the switch starts checked.
		assertTrue(push.isChecked());

		push.performClick();
		// The default of true makes a missing key fail, so only a stored false passes.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("pref_key_push", true));
		assertFalse(PushManager.deliverMessage("{\"type\":-1}"));

		push.performClick();
		// The default is false here, so only a stored true passes.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("pref_key_push", false));
		assertTrue(PushManager.deliverMessage("{\"type\":-1}"));
	}
}
