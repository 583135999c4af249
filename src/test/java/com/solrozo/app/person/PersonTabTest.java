/*
 * Tests the person tab fragment in a bare FragmentActivity, once logged out and once logged in as
 * user 1001. host adds the fragment and settles. click taps a view, settles and returns the next
 * started screen's simple name, so each assertion sees the screen after its requests are done. The
 * logged-in test also drives the badges through the stub server's tip map for user 1001, keyed by
 * tip number.
 */
package com.solrozo.app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.dialog.PersonPageFragment;
import com.solrozo.app.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonTabTest {
	/** The loading dialog spins forever; frames move only with the clock so the looper can go idle. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}


	static FragmentActivity host() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonPageFragment()).commit();
		// Runs the committed transaction now, so the fragment's views exist before settle and
		// before the findViewById calls that follow.
		host.getSupportFragmentManager().executePendingTransactions();
		PersonTests.settle();
		return host;
	}

	static String click(Activity a, int id) {
		a.findViewById(id).performClick();
		PersonTests.settle();
		return PersonTests.next(a);
	}

	@Test
	public void loggedOutAsksForLogin() {
		TestEnv.server();
		CommonUtils.saveUserSession(RuntimeEnvironment.getApplication(), "", null, "");
		FragmentActivity a = host();
		// Logged out, the logout header shows and the exit item is hidden; the header, tickets and
		// balance items all lead to the login screen.
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_person_header_logout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tv_person_exit).getVisibility());
		assertEquals("PersonLoginActivity", click(a, R.id.ll_person_header));
		assertEquals("PersonLoginActivity", click(a, R.id.rl_person_tickets));
		assertEquals("PersonLoginActivity", click(a, R.id.rl_person_balance));
	}

	@Test
	public void loggedInShowsSummaryBadgesAndOpensScreens() throws Exception {
		TestEnv.login();
		// Setting tip 21 to 1 is what lights the balance badge checked below.
		TestEnv.server().store.tips.get(1001L).put(21, 1);
		FragmentActivity a = host();
		assertEquals("小明", PersonTests.text(a, R.id.tv_person_header_login));
		assertEquals("我的余额\n15", PersonTests.text(a, R.id.tv_person_balance));
		assertEquals("1", PersonTests.text(a, R.id.tv_person_coupon));
		// opening messages clears tip 24 and reloads the tips: the balance badge (21) stays
		assertEquals("PersonMessageActivity", click(a, R.id.ll_person_message));
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_person_balance_tip).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.iv_person_message_tip).getVisibility());
		assertEquals("PersonBalanceActivity", click(a, R.id.rl_person_balance));
		// Opening the balance screen clears its badge.
		assertEquals(View.GONE, a.findViewById(R.id.iv_person_balance_tip).getVisibility());
		TestEnv.server().store.tips.get(1001L).put(24, 1);

		assertEquals("PersonInfoActivity", click(a, R.id.ll_person_header_login));
		assertEquals("PersonTicketActivity", click(a, R.id.rl_person_tickets));
		assertEquals("PersonCouponActivity", click(a, R.id.ll_person_coupon));
		assertEquals("PersonModifyPassActivity", click(a, R.id.tv_person_modify_pass));
		assertEquals("PersonRecommendActivity", click(a, R.id.tv_person_recommend));
		assertEquals("PersonServiceActivity", click(a, R.id.tv_person_service));
		click(a, R.id.tv_person_score);
		assertEquals(a.getString(R.string.person_msg_score_check), ShadowToast.getTextOfLatestToast());

		click(a, R.id.tv_person_exit);
		// Exit removes the token from the server store and logs the app out.
		assertFalse(TestEnv.server().store.tokens.containsKey(1001L));
		assertFalse(((com.solrozo.app.application.AppApplication) a.getApplication()).isLoggedIn());
	}

	@Test
	public void passwordItemFollowsPwdStatus() throws Exception {
		TestEnv.login();
		FragmentActivity a = host();
		org.json.JSONObject u = TestEnv.server().store.users.get(1001L);
		try {
			// An empty password sends the item to the forgot-password screen; with the phone also
			// empty it goes to phone binding. The finally block restores both fields in the server
			// store.
			u.put("password", "");
			assertEquals("PersonForgetPassActivity", click(a, R.id.tv_person_modify_pass));
			u.put("phone", "");
			assertEquals("PersonBindPhoneActivity", click(a, R.id.tv_person_modify_pass));
		} finally {
			u.put("password", "123456").put("phone", "13800000000");
		}
	}
}
