/*
 * Turns JavaScript alert() calls in the seat page into OrderSeatActivity tips. Confirming the
 * JsResult and returning true lets the script continue without a system dialog.
 */
package com.solrozo.app.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OrderSeatChromeClient extends WebChromeClient {
	final OrderSeatActivity activity;
	
	OrderSeatChromeClient(OrderSeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		activity.showTip(message);
		result.confirm();
		return true;
	}
}
