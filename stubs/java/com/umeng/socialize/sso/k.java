package com.umeng.socialize.sso;

import android.app.Activity;

/** Stand-in for the Umeng QQ SSO handler (obfuscated k). */
public class k extends u {
	public k(Activity activity, String appId, String appKey) {
		super(5658);
	}
}
