/*
 * Switches an image row to its failed state on the UI thread. It hides the progress views, shows
 * the fail icon, and shows a short toast whose text is the send-fail label followed by the
 * connection hint.
 */
package com.solrozo.app.adapter;

import android.view.View;
import android.widget.Toast;

import com.solrozo.app.R;

class ImageSendFailRunnable implements Runnable {
	final ImageSendCallback callback;

	ImageSendFailRunnable(final ImageSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.holder.progressBar.setVisibility(View.GONE);
		callback.holder.progressText.setVisibility(View.GONE);
		callback.holder.failIcon.setVisibility(View.VISIBLE);

		Toast.makeText(
				callback.adapter.activity,
				callback.adapter.activity.getString(R.string.app_label_send_fail)
						+ callback.adapter.activity.getString(R.string.app_label_connect_failuer_toast),
				Toast.LENGTH_SHORT).show();
	}
}
