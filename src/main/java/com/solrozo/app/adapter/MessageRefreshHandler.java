/*
 * Handles chat-list refresh requests by message code. Code 0 rebuilds the adapter's message array
 * from the conversation and redraws, 1 scrolls to the last row, and 2 scrolls to the row given in
 * arg1. Scrolling happens only when the adapter's activity is a ChatActivity, and other codes are
 * ignored.
 */
package com.solrozo.app.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.solrozo.app.hx.ChatActivity;

class MessageRefreshHandler extends Handler {
	final ChatMessageAdapter adapter;

	MessageRefreshHandler(final ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				refreshMessages();
				break;

			case 1:
				if (adapter.activity instanceof ChatActivity) {
					ListView view = ((ChatActivity) adapter.activity).getListView();
					// Skipped when the list is empty, since length - 1 would be -1. With 10
					// messages the selection is 9.
					if (adapter.messages.length > 0) {
						view.setSelection(adapter.messages.length - 1);
					}
				}
				break;

			case 2:
				if (adapter.activity instanceof ChatActivity) {
					((ChatActivity) adapter.activity).getListView().setSelection(message.arg1);
				}
				break;
		}
	}

	private void refreshMessages() {
		// The new snapshot is assigned before notifyDataSetChanged, so the redraw reads the
		// rebuilt array.
		adapter.messages = adapter.conversation.getAllMessages().toArray(
				new EMMessage[adapter.conversation.getAllMessages().size()]);
		for (int i = 0; i < adapter.messages.length; i++) {
			adapter.conversation.getMessage(i);
		}
		adapter.notifyDataSetChanged();
	}
}
