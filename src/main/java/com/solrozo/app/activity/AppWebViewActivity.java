package com.solrozo.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.utils.WebJsInterface;

/**
 * 网页：extras title、url（优先）或 content（HTML）
 */
public class AppWebViewActivity extends BaseActivity {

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
		showTitleBar(POSITION_LEFT, getIntent().getStringExtra("title"), NO_RESOURCE, null);

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AppWebViewClient(this));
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
