package com.umeng.socialize.sso;

/** Stand-in for the Umeng Sina SSO handler (obfuscated i). */
public class i extends u {
	public i() {
		super(5650);
	}
}
