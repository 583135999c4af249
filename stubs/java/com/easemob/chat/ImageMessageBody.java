// Stand-in for the Easemob IM SDK's ImageMessageBody: a picture; once sent, its remote and
// thumbnail URLs are the local file (nothing is uploaded) and it gets a secret.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.File;

public class ImageMessageBody extends MessageBody {
	private final String localUrl;
	String remoteUrl;
	String thumbnailUrl;
	String secret;
	EMCallBack downloadCallback;

	public ImageMessageBody(File file) {
		localUrl = file.getAbsolutePath();
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getSecret() {
		return secret;
	}

	/** Kept only: nothing is downloaded here, a received picture arrives complete. */
	public void setDownloadCallback(EMCallBack callback) {
		downloadCallback = callback;
	}
}
