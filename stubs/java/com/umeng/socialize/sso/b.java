package com.umeng.socialize.sso;

import android.app.Activity;

/** Stand-in for the Umeng QZone SSO handler (obfuscated b). */
public class b extends u {
	public b(Activity activity, String appId, String appKey) {
		super(5657);
	}
}
