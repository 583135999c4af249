package com.solrozo.app.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Same navigation and SSL rules as AppWebViewClient, but with no page-finished hook.
 */
class OrderSeatWebViewClient extends WebViewClient {
	final OrderSeatActivity activity;
	
	OrderSeatWebViewClient(OrderSeatActivity orderseatactivity) {
		activity = orderseatactivity;
	}

	@Override
	public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
		// The load is cancelled on any certificate error.
		sslerrorhandler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		webview.loadUrl(url);
		return true;
	}
}
