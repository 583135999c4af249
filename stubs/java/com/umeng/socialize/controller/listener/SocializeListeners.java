// Stand-in for Umeng share's SocializeListeners: the listener told how a share went. The
// stand-in's share board opens nothing, so no share ever completes by itself.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {
	public interface SnsPostListener {
		void onStart();

		/** eCode 200 means shared. */
		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}
}
