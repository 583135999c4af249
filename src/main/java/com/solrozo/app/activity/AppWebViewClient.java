/*
 * Keeps page loads inside the WebView and reports progress to AppWebViewActivity. A page start
 * with a non-empty URL posts a ShowLoadingRunnable to the view's message queue. A page finish with
 * a non-empty URL calls the activity's onPageLoaded.
 */
package com.solrozo.app.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AppWebViewClient extends WebViewClient {
	final AppWebViewActivity activity;

	AppWebViewClient(AppWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
		// The load is cancelled on any SSL error, so a page whose certificate fails does not
		// display.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// Loading the URL here and returning true keeps each navigation inside this same WebView.
		webview.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
		super.onPageStarted(webview, url, bitmap);
		if (!TextUtils.isEmpty(url))
			webview.post(new ShowLoadingRunnable(this));
	}

	@Override
	public void onPageFinished(WebView webview, String url) {
		if (!TextUtils.isEmpty(url))
			activity.onPageLoaded();
		super.onPageFinished(webview, url);
	}
}
