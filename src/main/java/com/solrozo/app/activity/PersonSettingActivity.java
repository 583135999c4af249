/*
 * Settings screen built from R.xml.setting; only the push preference gets a listener, which starts
 * or stops Baidu push as the switch changes.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.baidu.android.pushservice.PushManager;
import com.solrozo.app.R;
import com.solrozo.app.application.AppConstants;

/**
 * 设置：消息推送、智能无图（保存在默认 SharedPreferences）
 */
public class PersonSettingActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.app_title_person_setting);
		addPreferencesFromResource(R.xml.setting);
		findPreference(getString(R.string.app_pref_key_push)).setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// 与 AppApplication 启动时一致：开则启动推送，关则停止
		if ((Boolean) newValue) {
			PushManager.startWork(getApplicationContext(), 0, AppConstants.PUSH_API_KEY);
		} else {
			PushManager.stopWork(getApplicationContext());
		}
		// Returning true lets the new value be saved to SharedPreferences; false would keep the
		// old one.
		return true;
	}
}
