package com.solrozo.app.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * Listens to a received image's download. Only success and image progress change the UI, and both
 * are moved onto the UI thread.
 */
class ImageDownloadCallback implements EMCallBack {
	final ChatMessageAdapter adapter;
	final EMMessage message;
	final ChatMessageAdapter.ChatMessageViewHolder holder;

	ImageDownloadCallback(final ChatMessageAdapter adapter, final EMMessage message,
			final ChatMessageAdapter.ChatMessageViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		adapter.activity.runOnUiThread(new ImageDownloadSuccessRunnable(this));
	}

	/**
	 * Errors change nothing on screen. The row keeps whatever progress views it last showed.
	 */
	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onProgress(int progress, String status) {
		// Progress is shown only for image messages. Other types ignore these calls.
		if (message.getType() == EMMessage.Type.IMAGE) {
			adapter.activity.runOnUiThread(new ImageDownloadProgressRunnable(this, progress));
		}
	}
}
