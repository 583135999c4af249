/*
 * Checks the service menu, where each item starts a dial intent or another screen, and the
 * recommend-a-friend page, whose text comes from the stub server and whose button opens the share
 * board. The preferences are written after the menu is built, so the hotline and problem items
 * pick up their values only when clicked.
 */
package com.solrozo.app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.PersonRecommendActivity;
import com.solrozo.app.activity.PersonServiceActivity;
import com.solrozo.app.utils.PrefsUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Service menu and recommend a friend. */
@RunWith(RobolectricTestRunner.class)
public class PersonServiceTest {
	/** The loading dialog spins forever; frames move only with the clock so the looper can go idle. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}


	@Test
	public void serviceItemsOpenTheirScreens() {
		PersonServiceActivity a = Robolectric.buildActivity(PersonServiceActivity.class).setup().get();
		PrefsUtil.putString(a, PrefsUtil.KEY_SYS_CUSTOM_TEL, "400-800-1234");
		PrefsUtil.putString(a, PrefsUtil.KEY_SYS_PROBLEM, "<p>问：如何退票？</p>");
		a.findViewById(R.id.tv_person_hotline).performClick();
		// The hotline value "400-800-1234" reaches the dialer with its dashes removed, as
		// "tel:4008001234".
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());
		a.findViewById(R.id.tv_person_problem).performClick();
		// The stored HTML is passed on unchanged as the "content" extra.
		assertEquals("<p>问：如何退票？</p>", shadowOf(a).getNextStartedActivity().getStringExtra("content"));
		a.findViewById(R.id.tv_person_online).performClick();
		assertEquals("ChatActivity", PersonTests.next(a));
		a.findViewById(R.id.tv_person_feedback).performClick();
		assertEquals("PersonFeedBackActivity", PersonTests.next(a));
		a.findViewById(R.id.tv_person_aboutus).performClick();
		assertEquals("PersonAboutActivity", PersonTests.next(a));
	}

	@Test
	public void recommendFillsPageAndSharesItsSpec() {
		TestEnv.login();
		PersonRecommendActivity a = Robolectric.buildActivity(PersonRecommendActivity.class).setup().get();
		PersonTests.settle();
		assertEquals("好友注册下单，您得10元余额", PersonTests.text(a, R.id.tv_person_recommend_summary));
		assertEquals("立即推荐", PersonTests.text(a, R.id.btn_person_recommend));
		// the title was set twice: the later, empty copies of the title layout let the filled first one show
		ViewGroup bar = (ViewGroup) a.findViewById(R.id.tv_base_title).getParent().getParent();
		assertEquals("推荐有奖", PersonTests.text(a, R.id.tv_base_title));
		// bar sits two levels above the title text. More than one child means the title layout was
		// added more than once.
		assertTrue(bar.getChildCount() > 1);
		// Every copy after the first must have no background, so none of them covers the filled
		// one.
		for (int i = 1; i < bar.getChildCount(); i++) assertNull(bar.getChildAt(i).getBackground());
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The open count is read before the click, so the check counts only this click's opening
		// of the share board.
		int opened = share.getOpenCount();
		a.findViewById(R.id.btn_person_recommend).performClick();
		assertEquals(opened + 1, share.getOpenCount());
		assertEquals("索罗佐旅游", share.getShareContent(SHARE_MEDIA.WEIXIN).title);
		// The rule link opens a web view screen.
		a.findViewById(R.id.tv_person_recommend_rule).performClick();
		assertEquals("AppWebViewActivity", PersonTests.next(a));
	}
}
