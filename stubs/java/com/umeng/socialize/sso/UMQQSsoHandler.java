package com.umeng.socialize.sso;

import android.app.Activity;

/** Stand-in for the Umeng QQ SSO handler. */
public class UMQQSsoHandler extends UMSsoHandler {
	/**
	 * The appId and appKey are ignored in this stub, unlike in the real handler.
	 */
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(5658);
	}
}
