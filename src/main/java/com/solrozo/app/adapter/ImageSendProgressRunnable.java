/*
 * Writes the upload percent into the row's progress text on the UI thread, so 42 becomes "42%".
 * Visibility is left as it is.
 */
package com.solrozo.app.adapter;

class ImageSendProgressRunnable implements Runnable {
	final ImageSendCallback callback;
	final int progress;

	ImageSendProgressRunnable(final ImageSendCallback callback, final int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.holder.progressText.setText(progress + "%");
	}

}
