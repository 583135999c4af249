package com.umeng.socialize.sso;

import android.app.Activity;

/** Stand-in for the Umeng QZone SSO handler. */
public class QZoneSsoHandler extends UMSsoHandler {
	/**
	 * The appId and appKey are ignored in this stub, unlike in the real handler.
	 */
	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		super(5657);
	}
}
