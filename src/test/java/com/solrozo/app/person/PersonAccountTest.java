/*
 * Tests phone binding and the coupon list against the stub server, putting back any shared data
 * each test changes. Binding requests an SMS code, types the code the server issued and submits.
 * It then checks that the user's phone changed and that the application holds the new session's
 * username, user id and token before the screen finishes. The coupon test empties the user's
 * coupons to see the empty view, redeems a code that adds one, checks its validity line and opens
 * the rules page.
 */
package com.solrozo.app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.PersonBindPhoneActivity;
import com.solrozo.app.activity.PersonCouponActivity;
import com.solrozo.app.application.AppApplication;
import com.solrozo.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import android.view.View;
import android.widget.ListView;

import java.util.List;

/** Phone binding and coupons. */
@RunWith(RobolectricTestRunner.class)
public class PersonAccountTest {
	/** The loading dialog spins forever; frames move only with the clock so the looper can go idle. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}


	@Test
	public void bindPhoneSavesTheNewSessionInOrder() throws Exception {
		StubServer server = TestEnv.server();
		TestEnv.login();
		JSONObject user = server.store.users.get(1001L);
		PersonBindPhoneActivity a = Robolectric.buildActivity(PersonBindPhoneActivity.class).setup().get();
		try {
			PersonTests.type(a, R.id.et_phone, "13900000009");
			// The code button asks the server for an SMS to the typed number, and server.smsCode
			// then reads back the code it issued.
			a.findViewById(R.id.npttv_order_login_code).performClick();
			PersonTests.settle();
			PersonTests.type(a, R.id.et_code, server.smsCode("13900000009"));
			a.findViewById(R.id.btn_submit).performClick();
			PersonTests.settle();
			assertEquals("13900000009", user.getString("phone"));
			AppApplication app = (AppApplication) a.getApplication();
			assertEquals("solrozo01", app.getUsername());
			assertEquals(Long.valueOf(1001), app.getLoginUserId());
			// The app's token must equal the one the server now stores for user 1001, so a token
			// still left over from login would fail here.
			assertEquals(server.store.tokens.get(1001L), app.getToken());
			assertTrue(a.isFinishing());
		} finally {
			// Restores the seeded phone even when an assert fails, because other tests share the
			// store.
			user.put("phone", "13800000000");
		}
	}

	@Test
	public void couponsListEmptyViewRedeemAndRules() throws Exception {
		TestEnv.login();
		List<JSONObject> mine = TestEnv.server().store.coupons.get(1001L);
		// The coupons are copied so that finally can refill the same list object the store holds,
		// rather than replacing it.
		List<JSONObject> seeded = new java.util.ArrayList<JSONObject>(mine);
		mine.clear();
		try {
			PersonCouponActivity a = Robolectric.buildActivity(PersonCouponActivity.class).setup().get();
			PersonTests.settle();
			ListView list = (ListView) a.findViewById(R.id.lv_person_coupon);
			assertEquals(View.GONE, list.getVisibility());
			assertEquals(View.VISIBLE, a.findViewById(R.id.tv_person_coupon_no_data).getVisibility());
			PersonTests.type(a, R.id.et_coupon_sn, "SOLROZO5");
			// onBtnClick is called directly with the button's view instead of going through
			// performClick.
			a.onBtnClick(a.findViewById(R.id.tv_person_coupon_exchange));
			PersonTests.settle();
			assertEquals(View.VISIBLE, list.getVisibility());
			assertEquals(View.GONE, a.findViewById(R.id.tv_person_coupon_no_data).getVisibility());
			View row = list.getAdapter().getView(0, null, list);
			// The validity line joins the coupon's start and end dates with 至 and ends with 有效.
			assertEquals("2024-01-01 至 2099-12-31有效", ((android.widget.TextView) row.findViewById(R.id.tv_person_coupon_valid)).getText().toString());
			a.onBtnClick(a.findViewById(R.id.tv_person_coupon_rule));
			assertEquals("AppWebViewActivity", PersonTests.next(a));
		} finally {
			mine.clear();
			mine.addAll(seeded);
		}
	}
}
