package com.umeng.socialize.sso;

/** Stand-in for the Umeng Sina SSO handler. */
public class SinaSsoHandler extends UMSsoHandler {
	public SinaSsoHandler() {
		super(5650);
	}
}
