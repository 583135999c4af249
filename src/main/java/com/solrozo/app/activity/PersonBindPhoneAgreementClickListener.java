/*
 * Opens AppWebViewActivity on the user agreement page bundled in the app's assets, titled with the
 * app_title_rules string, when the bound view is clicked.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.R;

class PersonBindPhoneAgreementClickListener implements View.OnClickListener {
	final PersonBindPhoneActivity activity;
	
	PersonBindPhoneAgreementClickListener(PersonBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, AppWebViewActivity.class);
		intent.putExtra("title", activity.getResources().getString(R.string.app_title_rules));
		intent.putExtra("url", "file:///android_asset/useragreement.html");
		activity.startActivity(intent);
	}
}
