package com.solrozo.app.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

/**
 * Hides the image progress views, then redraws the list so the row shows its downloaded state.
 */
class ImageDownloadSuccessRunnable implements Runnable {
	final ImageDownloadCallback callback;

	ImageDownloadSuccessRunnable(final ImageDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// This uses the same image check as onProgress, so only the views that onProgress updated
		// get hidden.
		if (callback.message.getType() == EMMessage.Type.IMAGE) {
			callback.holder.progressBar.setVisibility(View.GONE);
			callback.holder.progressText.setVisibility(View.GONE);
		}

		// Runs for every message type, not only images.
		callback.adapter.notifyDataSetChanged();
	}
}
