package com.umeng.socialize.bean;

/** Stand-in for the Umeng platform enum (the platforms the app names). */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
