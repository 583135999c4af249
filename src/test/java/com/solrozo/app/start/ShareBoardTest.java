/*
 * Launches Main, writes the four share preferences the splash caches, then calls loadShareConfig.
 * The share service's open count must rise by exactly one, and every SHARE_MEDIA value must carry
 * the cached title, content and url; the image url is written but not asserted.
 */
package com.solrozo.app.start;

import static org.junit.Assert.assertEquals;

import com.solrozo.app.TestEnv;
import com.solrozo.app.activity.MainActivity;
import com.solrozo.app.utils.PrefsUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.BaseShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: the share board shares the texts the splash cached, on every platform. */
@RunWith(RobolectricTestRunner.class)
public class ShareBoardTest extends StartTestBase {
	@Test
	public void shareBoardSharesTheCachedTexts() throws Exception {
		TestEnv.server();
		MainActivity m = MainShellTest.launchMain();
		PrefsUtil.putString(m, "sys_share_title", "索罗佐旅游");
		PrefsUtil.putString(m, "sys_share_content", "景区门票+直通车");
		PrefsUtil.putString(m, "sys_share_image_url", "https://www.tickets.example/img/share.png");
		PrefsUtil.putString(m, "sys_share_url", "https://www.tickets.example/share/app");
		// The factory is asked for the same "com.umeng.share" service that Main uses, so its
		// counts and contents can be read here.
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The count is read before the call, so only the increase caused by loadShareConfig is
		// measured.
		int opened = share.getOpenCount();

		m.loadShareConfig();
		assertEquals(opened + 1, share.getOpenCount());
		for (SHARE_MEDIA p : SHARE_MEDIA.values()) {
			BaseShareContent c = share.getShareContent(p);
			assertEquals("索罗佐旅游", c.title);
			assertEquals("景区门票+直通车", c.content);
			assertEquals("https://www.tickets.example/share/app", c.url);
		}
	}
}
