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
	public boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult) {
		activity.showTip(s1);
		// confirm must be called, or the page's script stays blocked on the alert.
		jsresult.confirm();
		return true;
	}
}
