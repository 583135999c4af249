/*
 * Customer-service menu: each of six rows opens one target through a single click handler that
 * builds one Intent and starts it at the end. The hotline number and the FAQ and guide HTML are
 * read from PrefsUtil at click time, and each defaults to an empty string when nothing is stored.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.hx.ChatActivity;
import com.solrozo.app.utils.PrefsUtil;

/**
 * 客服Activity: online chat, hotline, feedback, FAQ, guide and about us. The hotline and the
 * FAQ and guide pages (HTML) are the ones SysConfigCallback stored.
 */
public class PersonServiceActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_service);
		showTitleBar(1, getResources().getString(R.string.app_title_person_service), -1, null);
		// Each id here needs a case in onClick; an id without one falls to default and nothing
		// starts.
		int[] ids = { R.id.tv_person_online, R.id.tv_person_hotline, R.id.tv_person_feedback,
				R.id.tv_person_problem, R.id.tv_person_guide, R.id.tv_person_aboutus };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_person_online:
			intent.setClass(this, ChatActivity.class);
			break;
		case R.id.tv_person_hotline:
			String tel = PrefsUtil.getString(getApplicationContext(), PrefsUtil.KEY_SYS_CUSTOM_TEL, "");
			intent.setAction(Intent.ACTION_DIAL);
			// Dashes are stripped before dialing, so a stored "400-123-4567" becomes
			// tel:4001234567; ACTION_DIAL only opens the dialer and does not place the call.
			intent.setData(Uri.parse("tel:" + tel.replace("-", "")));
			break;
		case R.id.tv_person_feedback:
			intent.setClass(this, PersonFeedBackActivity.class);
			break;
		case R.id.tv_person_problem:
			intent.setClass(this, AppWebViewActivity.class);
			intent.putExtra("title", getResources().getString(R.string.app_title_person_problem));
			intent.putExtra("content", PrefsUtil.getString(getApplicationContext(), PrefsUtil.KEY_SYS_PROBLEM, ""));
			break;
		case R.id.tv_person_guide:
			intent.setClass(this, AppWebViewActivity.class);
			intent.putExtra("title", getResources().getString(R.string.app_title_person_guide));
			intent.putExtra("content", PrefsUtil.getString(getApplicationContext(), PrefsUtil.KEY_SYS_GUIDE, ""));
			break;
		case R.id.tv_person_aboutus:
			intent.setClass(this, PersonAboutActivity.class);
			break;
		default:
			// Returns before startActivity so an empty Intent is never launched.
			return;
		}
		startActivity(intent);
	}
}
