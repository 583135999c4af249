package com.solrozo.app.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows JS alerts as app tips instead of dialogs.
 */
class OrderSeatChromeClient extends WebChromeClient {
	final OrderSeatActivity activity;
	
	OrderSeatChromeClient(OrderSeatActivity orderseatactivity) {
		activity = orderseatactivity;
	}

	@Override
	public boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult) {
		activity.showTip(message);
		// confirm must be called, or the page's script stays blocked on the alert.
		jsresult.confirm();
		return true;
	}
}
