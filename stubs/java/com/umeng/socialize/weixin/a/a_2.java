package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.sso.u;

/** Stand-in for the Umeng WeChat handler (obfuscated a_2); d(true) marks it as the Moments one. */
public class a_2 extends u {
	public boolean circle;

	public a_2(Context context, String appId, String appSecret) {
		super(10086);
	}

	/** setToCircle */
	public void d(boolean toCircle) {
		circle = toCircle;
	}
}
