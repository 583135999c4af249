// Stand-in for Umeng share's UMSocialService. It keeps
// what it is given so a test can read it: the share content of each platform, the last thing set
// and how often the share board was asked to open. The board itself opens nothing.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
	private UMediaObject last;
	private int opened;
	public final java.util.List<SocializeListeners.SnsPostListener> listeners = new java.util.ArrayList<>();

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** Sets what is shared: a platform's content, or one media for all. */
	public void setShareMedia(UMediaObject media) {
		last = media;
		if (media instanceof BaseShareContent) {
			contents.put(((BaseShareContent) media).platform, (BaseShareContent) media);
		}
	}

	/** Registers a share listener (here: kept, so a test can report a finished share to it). */
	public void registerListener(SocializeListeners.SnsPostListener listener) {
		listeners.add(listener);
	}

	/** Opens the share board (here: counts it). */
	public void openShare(Activity activity, boolean forceShowBoard) {
		opened++;
	}

	public BaseShareContent getShareContent(SHARE_MEDIA platform) {
		return contents.get(platform);
	}

	public UMediaObject getLastShare() {
		return last;
	}

	public int getOpenCount() {
		return opened;
	}
}
