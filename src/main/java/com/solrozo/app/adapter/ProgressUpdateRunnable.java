/*
 * Polls a sending message on each timer tick and shows the progress views with the message's
 * current percent. When the status is SUCCESS or FAIL it hides them and cancels the timer, and on
 * failure it also shows the fail icon and a toast. Any other status leaves the views showing and
 * the timer running.
 */
package com.solrozo.app.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.solrozo.app.R;

class ProgressUpdateRunnable implements Runnable {
	final ProgressTimerTask task;

	ProgressUpdateRunnable(final ProgressTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.holder.progressBar.setVisibility(View.VISIBLE);
		task.holder.progressText.setVisibility(View.VISIBLE);
		// For example, a progress of 60 shows "60%".
		task.holder.progressText.setText(task.message.progress + "%");

		if (task.message.status == EMMessage.Status.SUCCESS) {
			task.holder.progressBar.setVisibility(View.GONE);
			task.holder.progressText.setVisibility(View.GONE);
			// Cancelling stops later ticks, but a tick already posted to the UI thread still runs.
			task.timer.cancel();
		} else if (task.message.status == EMMessage.Status.FAIL) {
			task.holder.progressBar.setVisibility(View.GONE);
			task.holder.progressText.setVisibility(View.GONE);
			task.holder.failIcon.setVisibility(View.VISIBLE);
			// The text is the failure label followed by the connection hint.
			Toast.makeText(
					task.adapter.activity,
					task.adapter.activity.getString(R.string.app_label_send_fail)
							+ task.adapter.activity.getString(R.string.app_label_connect_failuer_toast),
					Toast.LENGTH_SHORT).show();
			task.timer.cancel();
		}

	}
}
