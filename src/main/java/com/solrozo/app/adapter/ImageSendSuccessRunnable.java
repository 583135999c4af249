/*
 * Hides the row's progress bar and percent text once an image upload succeeds. The fail icon is
 * not touched here.
 */
package com.solrozo.app.adapter;

import android.view.View;

class ImageSendSuccessRunnable implements Runnable {
	final ImageSendCallback callback;

	ImageSendSuccessRunnable(final ImageSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.holder.progressBar.setVisibility(View.GONE);
		callback.holder.progressText.setVisibility(View.GONE);
	}

}
