package com.solrozo.app.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
		PrefsUtil.putString2(a, PrefsUtil.KEY_SYS_CUSTOM_TEL, "400-800-1234");
		PrefsUtil.putString2(a, PrefsUtil.KEY_SYS_PROBLEM, "file:///android_asset/couponrules.html");
		a.findViewById(R.id.tv_person_hotline).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());
		a.findViewById(R.id.tv_person_problem).performClick();
		assertEquals("file:///android_asset/couponrules.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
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
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		int opened = share.getOpenCount();
		a.findViewById(R.id.btn_person_recommend).performClick();
		assertEquals(opened + 1, share.getOpenCount());
		assertEquals("索罗佐旅游", share.getShareContent(SHARE_MEDIA.WEIXIN).title);
		a.findViewById(R.id.tv_person_recommend_rule).performClick();
		assertEquals("AppWebViewActivity", PersonTests.next(a));
	}
}
