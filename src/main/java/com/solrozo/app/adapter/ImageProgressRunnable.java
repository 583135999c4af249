package com.solrozo.app.adapter;

/**
 * Shows one image upload progress value as a percentage, for example 42 becomes "42%".
 */
class ImageProgressRunnable implements Runnable {
	final MessageSendCallback callback;
	final int progress;

	ImageProgressRunnable(final MessageSendCallback callback, final int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.holder.progressText.setText(progress + "%");
	}
}
