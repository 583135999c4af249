/*
 * Reports the end of a message send by calling the adapter's updateSendStatus with the message and
 * its row holder. Success and error make the same call, and upload progress is ignored.
 */
package com.solrozo.app.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageSendCallback implements EMCallBack {
	final ChatMessageAdapter adapter;
	final ChatMessageAdapter.ChatMessageViewHolder holder;
	final EMMessage message;

	MessageSendCallback(final ChatMessageAdapter adapter, final EMMessage message,
			final ChatMessageAdapter.ChatMessageViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		adapter.updateSendStatus(message, holder);
	}

	@Override
	public void onError(int code, String error) {
		// The error code and text are not passed on, so updateSendStatus can tell the outcome only
		// from the message itself.
		adapter.updateSendStatus(message, holder);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
