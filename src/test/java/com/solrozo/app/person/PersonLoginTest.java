/*
 * Checks the password login screen: local checks on the phone and password fields shown as tip
 * dialogs, a rejected password shown as a toast, and a successful login that stores the user id
 * and token and then posts events. The test registers itself on the default EventBus, so the two
 * onEvent methods record each Integer and AppPushEvent posted, and tearDown unregisters it after
 * every test.
 */
package com.solrozo.app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.PersonLoginActivity;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.application.AppPushEvent;
import com.solrozo.app.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonLoginTest {
	/** The loading dialog spins forever; frames move only with the clock so the looper can go idle. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * Filled in delivery order by the onEvent handlers, so index 0 is the first event posted.
	 */
	final List<Object> events = new ArrayList<Object>();

	public void onEvent(Integer e) {
		events.add(e);
	}

	public void onEvent(AppPushEvent e) {
		events.add(e);
	}

	@After
	public void tearDown() {
		EventBus.getDefault().unregister(this);
	}

	@Test
	public void passwordLoginSavesSessionAndRepostsPushEvent() {
		TestEnv.server();
		CommonUtils.saveUserSession(RuntimeEnvironment.getApplication(), "", null, "");
		EventBus.getDefault().register(this);
		// Handed to the screen as the "content" extra; after the successful login it comes back on
		// the bus as the second event, with type 2.
		AppPushEvent push = new AppPushEvent("{\"type\":2,\"userId\":1001}");
		PersonLoginActivity a = Robolectric.buildActivity(PersonLoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonLoginActivity.class).putExtra("content", push)).setup().get();

		// A 7-digit phone fails before the password is looked at; with an 11-digit phone the empty
		// password then gets its own tip.
		PersonTests.type(a, R.id.et_person_login_phone, "1380000");
		a.findViewById(R.id.btn_login).performClick();
		assertEquals(a.getString(R.string.app_msg_phone_error), PersonTests.tip());
		PersonTests.type(a, R.id.et_person_login_phone, "13800000000");
		a.findViewById(R.id.btn_login).performClick();
		assertEquals(a.getString(R.string.app_msg_pass_null), PersonTests.tip());

		PersonTests.type(a, R.id.et_person_login_pass, "wrong");
		a.findViewById(R.id.btn_login).performClick();
		PersonTests.settle();
		assertEquals(a.getString(R.string.app_msg_90102), ShadowToast.getTextOfLatestToast());
		// A rejected login posts nothing, so the event list is still empty here.
		assertTrue(events.isEmpty());

		PersonTests.type(a, R.id.et_person_login_pass, "123456");
		a.findViewById(R.id.btn_login).performClick();
		PersonTests.settle();
		AppApplication app = (AppApplication) a.getApplication();
		assertEquals(Long.valueOf(1001), app.getLoginUserId());
		assertEquals(TestEnv.server().store.tokens.get(1001L), app.getToken());
		assertEquals("上次登录时间：2026-12-01 09:30:00", ShadowToast.getTextOfLatestToast());
		assertEquals(2, events.size());
		// The Integer 1 arrives before the reposted push event.
		assertEquals(1, events.get(0));
		assertEquals(Integer.valueOf(2), ((AppPushEvent) events.get(1)).type);
		assertTrue(a.isFinishing());
	}

	@Test
	public void forgetLinkOpensForgetPassword() {
		PersonLoginActivity a = Robolectric.buildActivity(PersonLoginActivity.class).setup().get();
		a.findViewById(R.id.tv_person_login_forget_pass).performClick();
		assertEquals("PersonForgetPassActivity", PersonTests.next(a));
	}
}
