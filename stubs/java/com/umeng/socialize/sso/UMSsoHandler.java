package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/** Stand-in for the Umeng SSO handler base: addToSocialSDK() adds it to the config, authorizeCallBack(...) takes an activity result. */
public class UMSsoHandler {
	public final int requestCode;
	public Intent lastResult;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public void addToSocialSDK() {
		SocializeConfig.INSTANCE.setSsoHandler(this);
	}

	/**
	 * This stub only keeps the data, where the real handler completes the login.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		lastResult = data;
	}
}
