/*
 * Keeps navigation of the seat page inside its WebView by loading each requested URL in place. Any
 * page load that hits an SSL error is cancelled.
 */
package com.solrozo.app.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrderSeatWebViewClient extends WebViewClient {
	final OrderSeatActivity activity;
	
	OrderSeatWebViewClient(OrderSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
