// Stand-in for Umeng share's QZone share content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneShareContent extends BaseShareContent {
	public QZoneShareContent() {
		super(SHARE_MEDIA.QZONE);
	}
}
