/*
 * A timer tick that hands each progress check to the UI thread, since a Timer runs its tasks on
 * its own background thread. It carries the Timer so the posted ProgressUpdateRunnable can cancel
 * it once the message reaches a final status.
 */
package com.solrozo.app.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final ChatMessageAdapter adapter;
	final ChatMessageAdapter.ChatMessageViewHolder holder;
	final EMMessage message;
	final Timer timer;

	ProgressTimerTask(final ChatMessageAdapter adapter, final ChatMessageAdapter.ChatMessageViewHolder holder,
			final EMMessage message, final Timer timer) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this));
	}
}
