// Stand-in for the base of Umeng share's per-platform share contents, with the obfuscated setters
// the app calls. Most callers give d = title, a = content (text), b = link.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent implements UMediaObject {
	public final SHARE_MEDIA platform;
	public String title;
	public String content;
	public String url;
	public UMediaObject image;

	protected BaseShareContent(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public void d(String title) {
		this.title = title;
	}

	public void a(String content) {
		this.content = content;
	}

	public void b(String url) {
		this.url = url;
	}

	public void a(UMediaObject image) {
		this.image = image;
	}
}
