/*
 * Shows a web page whose title, url, HTML content and optional Share come from the launching
 * Intent. onCreate builds the title bar, sets up the WebView with JavaScript, a client and a JS
 * bridge, wires the reload layout, then calls loadContent. The package-private resetContent,
 * loadContent and onPageLoaded methods are the hooks the client and reload listener use.
 * resetContent hides the reload view and stops loading. loadContent starts again from the stored
 * url or content.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.base.Share;
import com.solrozo.app.utils.WebJsInterface;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 网页：extras title、url（优先）或 content（HTML）；有 share 时标题栏右侧图标打开分享
 */
public class AppWebViewActivity extends BaseActivity {

	/**
	 * Created eagerly so the share action can use it as soon as the title bar is built.
	 */
	private final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private WebView webView;
	private View reloadView;
	private String url;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_webview);
		url = getIntent().getStringExtra("url");
		content = getIntent().getStringExtra("content");
		final Share share = getIntent().getParcelableExtra("share");
		if (share == null) {
			showTitleBar(POSITION_LEFT, getIntent().getStringExtra("title"), NO_RESOURCE, null);
		} else {
			showTitleBarWithActions(getIntent().getStringExtra("title"), NO_RESOURCE, R.drawable.ic_scenic_share, null,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PersonRecommendActivity.share(AppWebViewActivity.this, shareService, share);
						}
					});
		}

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AppWebViewClient(this));
		// JavaScript in the page reaches WebJsInterface under the global name "android". The
		// Handler is bound to the main thread's looper because onCreate runs there.
		webView.addJavascriptInterface(new WebJsInterface(this, new Handler()), "android");

		reloadView = findViewById(R.id.layoutReload);
		reloadView.setOnClickListener(new AppWebViewClickListener(this));

		loadContent();
	}

	void resetContent() {
		reloadView.setVisibility(View.GONE);
		webView.stopLoading();
	}

	void loadContent() {
		// A non-empty url always wins. The HTML content is rendered only when url is null or
		// empty, and then with a null base URL.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		} else {
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		}
	}

	void onPageLoaded() {
		hideLoading();
	}
}
