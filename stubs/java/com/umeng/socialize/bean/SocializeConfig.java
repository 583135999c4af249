package com.umeng.socialize.bean;

import com.umeng.socialize.sso.u;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the global Umeng share config: the platforms and SSO handlers it was given. */
public class SocializeConfig {
	public static final SocializeConfig INSTANCE = new SocializeConfig();
	public final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
	public final List<u> handlers = new ArrayList<u>();

	/** setPlatforms */
	public void a(SHARE_MEDIA... media) {
		platforms.clear();
		platforms.addAll(Arrays.asList(media));
	}

	/** setSsoHandler */
	public void a(u handler) {
		handlers.remove(handler);
		handlers.add(handler);
	}

	/** getSsoHandler(requestCode), null when none has that code */
	public u a(int requestCode) {
		for (u h : handlers) {
			if (h.requestCode == requestCode) return h;
		}
		return null;
	}
}
