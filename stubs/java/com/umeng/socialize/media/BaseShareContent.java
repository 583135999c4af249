// Stand-in for the base of Umeng share's per-platform share contents: the title, the text, the
// target link and the image (or other media) they are given.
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

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setTargetUrl(String url) {
		this.url = url;
	}

	public void setShareMedia(UMediaObject image) {
		this.image = image;
	}
}
