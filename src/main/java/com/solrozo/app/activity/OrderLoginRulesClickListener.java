/*
 * Shows the service terms on click by opening the in-app web view with the terms title and a page
 * bundled in the app's assets.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.R;

/**
 * 阅读服务条款点击事件
 */
class OrderLoginRulesClickListener implements View.OnClickListener {

	final OrderLoginActivity orderLoginActivity;
	
	OrderLoginRulesClickListener(OrderLoginActivity activity) {
		orderLoginActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(orderLoginActivity, AppWebViewActivity.class);
		intent.putExtra("title", orderLoginActivity.getResources().getString(R.string.app_title_rules));
		intent.putExtra("url", "file:///android_asset/useragreement.html");
		orderLoginActivity.startActivity(intent);
	}
}
