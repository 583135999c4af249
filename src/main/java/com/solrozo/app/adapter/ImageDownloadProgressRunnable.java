package com.solrozo.app.adapter;

/**
 * Shows one image download progress value as a percentage, for example 42 becomes "42%".
 */
class ImageDownloadProgressRunnable implements Runnable {
	final ImageDownloadCallback callback;
	/**
	 * The value is copied at construction, so each runnable shows the value from its own
	 * onProgress call.
	 */
	final int progress;

	ImageDownloadProgressRunnable(final ImageDownloadCallback callback, final int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.holder.progressText.setText(progress + "%");
	}
}
