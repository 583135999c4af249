/*
 * Tests AppWebViewActivity, which takes a title plus either a url or HTML content as intent
 * extras. The first test loads the coupon rules page, calls the JS interface registered as
 * "android" to open scenic detail and the coupon screen, and drives the WebViewClient to show and
 * then hide the loading dialog. The second passes a Share extra and expects the title bar's right
 * image to open the share board with its texts. The third loads HTML content and expects the
 * reload layout to load the same content again.
 */
package com.solrozo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.activity.AppWebViewActivity;
import com.solrozo.app.activity.PersonCouponActivity;
import com.solrozo.app.activity.ScenicDetailActivity;
import com.solrozo.app.api.ApiUrls;
import com.solrozo.app.model.base.Share;
import com.solrozo.app.utils.WebJsInterface;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** J5: the web page screen loads its url or HTML, shows loading while a page loads, and the page's JS navigates. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends StartTestBase {
	/**
	 * Every screen opened here shares the title "优惠券规则"; key chooses between a url and HTML
	 * content.
	 */
	private AppWebViewActivity open(String key, String value) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class)
				.putExtra("title", "优惠券规则").putExtra(key, value);
		return Robolectric.buildActivity(AppWebViewActivity.class, i).setup().get();
	}

	@Test
	public void loadsTheAssetPageAndNavigatesFromJs() {
		AppWebViewActivity a = open("url", ApiUrls.COUPON_RULES_PAGE);
		assertEquals("优惠券规则", ((TextView) a.findViewById(R.id.tv_base_title)).getText().toString());
		WebView view = (WebView) a.findViewById(R.id.webView);
		ShadowWebView web = shadowOf(view);
		assertEquals(ApiUrls.COUPON_RULES_PAGE, web.getLastLoadedUrl());

		// The activity registers its JS bridge under the name "android", as page scripts call it.
		WebJsInterface js = (WebJsInterface) web.getJavascriptInterface("android");
		// Target 1 with id 7 opens scenic detail for attraction 7.
		js.navigateTo(1, 7L);
		// Navigation is posted to the main looper, so it runs only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ScenicDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(7L, detail.getLongExtra("attractionId", 0));
		// Target 2 opens the coupon screen; the id passed with it is 0 and is not checked.
		js.navigateTo(2, 0L);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PersonCouponActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Calling the client's callbacks directly stands for a page load that begins and ends.
		web.getWebViewClient().onPageStarted(view, ApiUrls.COUPON_RULES_PAGE, null);
		shadowOf(Looper.getMainLooper()).runOneTask(); // not idle(): Robolectric replays the endless loading animation
		// The loading dialog shows while the page is loading.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		web.getWebViewClient().onPageFinished(view, ApiUrls.COUPON_RULES_PAGE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void navItemShareOpensTheBoardFromTheTitleBar() {
		Share spec = new Share();
		spec.title = "春游特惠";
		spec.content = "景区门票八折";
		spec.url = "https://www.tickets.example/spring";
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class).putExtra("title", "春游")
				.putExtra("url", ApiUrls.COUPON_RULES_PAGE).putExtra("share", spec);
		AppWebViewActivity a = Robolectric.buildActivity(AppWebViewActivity.class, i).setup().get();
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The count is read first, so the click must raise it by exactly one.
		int opened = share.getOpenCount();
		a.findViewById(R.id.img_base_right).performClick();
		assertEquals(opened + 1, share.getOpenCount());
		// The Share extra's texts are applied to each platform, here WEIXIN and WEIXIN_CIRCLE.
		assertEquals("春游特惠", share.getShareContent(SHARE_MEDIA.WEIXIN).title);
		assertEquals("https://www.tickets.example/spring", share.getShareContent(SHARE_MEDIA.WEIXIN_CIRCLE).url);
	}

	@Test
	public void htmlContentIsLoadedAndRetryLoadsAgain() {
		AppWebViewActivity a = open("content", "<p>须知</p>");
		ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webView));
		// The load record object is kept, so a second load can be told apart even with the same
		// data.
		ShadowWebView.LoadDataWithBaseURL first = web.getLastLoadDataWithBaseURL();
		assertEquals("<p>须知</p>", first.data);
		a.findViewById(R.id.layoutReload).performClick();
		// A new record proves reload called loadDataWithBaseURL again.
		assertNotSame(first, web.getLastLoadDataWithBaseURL());
		assertEquals("<p>须知</p>", web.getLastLoadDataWithBaseURL().data);
	}
}
