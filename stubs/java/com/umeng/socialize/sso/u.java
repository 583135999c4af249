package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/** Stand-in for the Umeng SSO handler base (obfuscated u): i() adds it to the config, a(...) takes an activity result. */
public class u {
	public final int requestCode;
	public Intent lastResult;

	protected u(int requestCode) {
		this.requestCode = requestCode;
	}

	/** addToSocialSDK */
	public void i() {
		SocializeConfig.INSTANCE.a(this);
	}

	/** authorizeCallBack */
	public void a(int requestCode, int resultCode, Intent data) {
		lastResult = data;
	}
}
