/*
 * Tests MainActivity as the outer shell of the app: the title address, tab switching, tab tip
 * dots, login and logout events, the guide overlay and the back key. launchMain sets the location
 * and address on the application as the splash leaves them, builds and sets up Main, settles, and
 * keeps the controller in the static main field. close() tears that controller down and clears it;
 * StartTestBase calls it before and after each test, so each test starts with no Main alive.
 * next() returns the class name of the next activity the given activity started.
 */
package com.solrozo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.MainActivity;
import com.solrozo.app.activity.OrderLoginActivity;
import com.solrozo.app.activity.PersonSettingActivity;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.baidumap.LocationSelectMapActivity;
import com.solrozo.app.model.base.Tip;
import com.solrozo.app.utils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Collections;

/** J4: the main shell's title, tabs, tab dots, login events, guide overlay and back key. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends StartTestBase {
	/**
	 * Controller of the last Main built here; static so the static close() and other tests'
	 * helpers reach it; null when none is open.
	 */
	static ActivityController<MainActivity> main;

	/** Main as the splash leaves it: a located app. */
	static MainActivity launchMain() throws Exception {
		AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
		// Location and address are set before setup, because Main reads them while it is created;
		// a null latitude sends it to the location picker instead.
		app.setLatitude(39.9087);
		app.setLongitude(116.3975);
		app.setAddName("东长安街");
		main = Robolectric.buildActivity(MainActivity.class).setup();
		TestEnv.settle();
		return main.get();
	}

	static void close() {
		// Steps through pause, stop and destroy in lifecycle order; the null check lets close()
		// run when no Main was launched.
		if (main != null) main.pause().stop().destroy();
		main = null;
	}

	static String next(Activity a) {
		// Throws NullPointerException if nothing was started, which fails the calling test.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void titleTabsAndGuideOverlay() throws Exception {
		TestEnv.server();
		MainActivity m = launchMain();
		assertEquals("东长安街", ((TextView) m.findViewById(R.id.tv_main_title_add)).getText().toString());
		// The guide overlay shows first; its button hides it and saves 1 under sys_index_guide.
		assertEquals(View.VISIBLE, m.findViewById(R.id.rl_guide).getVisibility());
		m.findViewById(R.id.btn_guide_add).performClick();
		assertEquals(View.GONE, m.findViewById(R.id.rl_guide).getVisibility());
		assertEquals(1, (int) PrefsUtil.getInteger(m, "sys_index_guide", 0));

		m.findViewById(R.id.tv_main_title_add).performClick();
		// Tapping the title address starts an activity for result with request code 1.
		assertEquals(1, shadowOf(m).getNextStartedActivityForResult().requestCode);

		m.findViewById(R.id.rb_main_order).performClick();
		// Without a login the order tab opens the login screen, and the scenic tab stays checked.
		assertEquals(OrderLoginActivity.class.getName(), next(m));
		assertTrue(((RadioButton) m.findViewById(R.id.rb_main_scenic)).isChecked());

		m.findViewById(R.id.rb_main_person).performClick();
		assertEquals("我的", ((TextView) m.findViewById(R.id.tv_main_title_mid)).getText().toString());
		m.findViewById(R.id.tv_main_title_right).performClick();
		assertEquals(PersonSettingActivity.class.getName(), next(m));

		// A single back press only shows the double-quit hint and keeps Main running.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(m.getString(R.string.app_msg_double_quit), ShadowToast.getTextOfLatestToast());
		assertFalse(m.isFinishing());
	}

	@Test
	public void missingLatitudeOpensTheLocationPicker() throws Exception {
		TestEnv.server();
		((AppApplication) RuntimeEnvironment.getApplication()).setLatitude(null);
		// Only create() is run, since Main starts the location picker already while it is created.
		main = Robolectric.buildActivity(MainActivity.class).create();
		assertEquals(LocationSelectMapActivity.class.getName(), next(main.get()));
	}

	/** A main screen recreated in the same process (rotation) shows the tabs of the new instance. */
	@Test
	public void recreatedMainShowsItsOwnTabs() throws Exception {
		TestEnv.server();
		launchMain().findViewById(R.id.rb_main_person).performClick();
		TestEnv.settle();
		// recreate() replaces the activity instance in the same controller, as a rotation would.
		main.recreate();
		TestEnv.settle();
		MainActivity m = main.get();
		m.findViewById(R.id.rb_main_person).performClick();
		TestEnv.settle();
		// The private personFragment field is read by reflection; it must belong to the new
		// instance and be visible, so a fragment left over from the old instance fails the test.
		Field tab = MainActivity.class.getDeclaredField("personFragment");
		tab.setAccessible(true);
		Fragment person = (Fragment) tab.get(m);
		assertSame(m, person.getActivity());
		assertTrue(person.isVisible());
	}

	@Test
	public void tipDotsFollowTheCartAndLogoutClearsTheSession() throws Exception {
		TestEnv.server();
		TestEnv.login();
		MainActivity m = launchMain();
		Tip orders = new Tip();
		// A tip of type 1 with amount 2; posting the integer 7 on EventBus makes Main refresh its
		// dots, showing the order dot and hiding the person dot.
		orders.type = 1;
		orders.amount = 2;
		((AppApplication) m.getApplication()).setTips(Collections.singletonList(orders));
		EventBus.getDefault().post(7);
		assertEquals(View.VISIBLE, m.findViewById(R.id.iv_main_tab_order_tip).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.iv_main_tab_person_tip).getVisibility());

		m.findViewById(R.id.rb_main_person).performClick();
		// Posting 2 logs the user out; idling runs the work it posts to the main looper.
		EventBus.getDefault().post(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(((AppApplication) m.getApplication()).isLoggedIn());
		// Logout leaves the token as an empty string.
		assertEquals("", PrefsUtil.getString(m, "token", null));
		assertEquals(View.GONE, m.findViewById(R.id.iv_main_tab_order_tip).getVisibility());
		// The person tab stays checked after logout.
		assertTrue(((RadioButton) m.findViewById(R.id.rb_main_person)).isChecked());
	}
}
