/*
 * Relays the upload events of a sent image to the row's holder views by posting a runnable to the
 * UI thread for each event. Success hides the progress views, failure shows the fail icon and a
 * toast, and progress updates the percent text.
 */
package com.solrozo.app.adapter;

import android.util.Log;

import com.easemob.EMCallBack;

class ImageSendCallback implements EMCallBack {
	final ChatMessageAdapter adapter;
	final ChatMessageAdapter.ChatMessageViewHolder holder;

	ImageSendCallback(final ChatMessageAdapter adapter, final ChatMessageAdapter.ChatMessageViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		Log.d("msg", "send image message successfully");
		adapter.activity.runOnUiThread(new ImageSendSuccessRunnable(this));
	}

	@Override
	public void onError(int code, String message) {
		// The error code and text are ignored, so every failure gets the same UI.
		adapter.activity.runOnUiThread(new ImageSendFailRunnable(this));
	}

	@Override
	public void onProgress(final int progress, String status) {
		adapter.activity.runOnUiThread(new ImageSendProgressRunnable(this, progress));
	}
}
