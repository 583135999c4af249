package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the global Umeng share config: the platforms and SSO handlers it was given. */
public class SocializeConfig {
	public static final SocializeConfig INSTANCE = new SocializeConfig();
	public final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
	public final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();

	public void setPlatforms(SHARE_MEDIA... media) {
		platforms.clear();
		platforms.addAll(Arrays.asList(media));
	}

	public void setSsoHandler(UMSsoHandler handler) {
		handlers.remove(handler);
		handlers.add(handler);
	}

	/** The handler with that request code, or null when there is none. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		for (UMSsoHandler h : handlers) {
			if (h.requestCode == requestCode) return h;
		}
		return null;
	}
}
