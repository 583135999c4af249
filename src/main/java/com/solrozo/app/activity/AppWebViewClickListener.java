/*
 * Retries a web page on click: the activity's content is reset first, then loaded again.
 */
package com.solrozo.app.activity;

import android.view.View;

class AppWebViewClickListener implements View.OnClickListener {
	final AppWebViewActivity webViewActivity;
	
	AppWebViewClickListener(AppWebViewActivity activity) {
		webViewActivity = activity;
	}

	@Override
	public void onClick(View v) {
		webViewActivity.resetContent();
		webViewActivity.loadContent();
	}
}
