package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/** Stand-in for the Umeng WeChat handler; setToCircle(true) marks it as the Moments one. */
public class UMWXHandler extends UMSsoHandler {
	public boolean circle;

	/**
	 * The appId and appSecret are ignored in this stub, unlike in the real handler.
	 */
	public UMWXHandler(Context context, String appId, String appSecret) {
		super(10086);
	}

	public void setToCircle(boolean toCircle) {
		circle = toCircle;
	}
}
