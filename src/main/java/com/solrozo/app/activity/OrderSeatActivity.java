/*
 * Hosts seat selection as a JavaScript-enabled web page loaded from ApiUrls.JOURNEY_SEATS_URL. The
 * WebViewClient, WebChromeClient, reload layout and next button are each handled by a dedicated
 * listener class. onSeatsReady ends the screen, so control returns to whichever activity opened
 * it.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiUrls;
import com.solrozo.app.base.BaseActivity;

/**
 * 选座页面（网页）
 */
public class OrderSeatActivity extends BaseActivity {

	WebView seatWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_seat);
		showTitleBar(POSITION_LEFT, getResources().getString(R.string.app_title_order_seats), NO_RESOURCE, null);

		seatWebView = (WebView) findViewById(R.id.wv_seat_select);
		seatWebView.getSettings().setJavaScriptEnabled(true);
		seatWebView.setWebViewClient(new OrderSeatWebViewClient(this));
		seatWebView.setWebChromeClient(new OrderSeatChromeClient(this));
		findViewById(R.id.layoutReload).setOnClickListener(new OrderSeatReloadClickListener(this));
		findViewById(R.id.btn_next).setOnClickListener(new OrderSeatFooterClickListener(this));
		seatWebView.loadUrl(ApiUrls.JOURNEY_SEATS_URL);
	}

	/** 选座完成，回到原来的页面 */
	final void onSeatsReady() {
		finish();
	}
}
