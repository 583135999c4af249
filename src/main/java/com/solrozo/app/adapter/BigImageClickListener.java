/*
 * Opens the full-screen image viewer for a chat image message when its row is clicked. The viewer
 * gets a local file URI when the file at localPath exists, and otherwise the message secret and
 * remote path so it can fetch the image itself. Before the viewer opens, a received one-to-one
 * message that is not yet acked gets a read receipt.
 */
package com.solrozo.app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.solrozo.app.hx.ShowBigImageActivity;

import java.io.File;

class BigImageClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final EMMessage message;
	final String remotePath;
	final String localPath;

	BigImageClickListener(final ChatMessageAdapter adapter, final String localPath, final EMMessage message,
			final String remotePath) {
		this.adapter = adapter;
		this.localPath = localPath;
		this.message = message;
		this.remotePath = remotePath;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ShowBigImageActivity.class);
		File file = new File(localPath);
		// The local file wins; the secret and remote path are sent only when nothing is on disk at
		// localPath.
		if (file.exists()) {
			intent.putExtra("uri", Uri.fromFile(file));
		} else {
			intent.putExtra("secret", ((ImageMessageBody) message.getBody()).getSecret());
			intent.putExtra("remotepath", remotePath);
		}
		// Group and chat-room messages are never acked here, and setting isAcked after a
		// successful ack keeps later clicks from sending the receipt again.
		if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
				&& message.getChatType() != EMMessage.ChatType.GroupChat
				&& message.getChatType() != EMMessage.ChatType.ChatRoom) {
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				message.isAcked = true;
			} catch (Exception e) {
				// A failed ack is only printed. The viewer still opens, and isAcked stays false,
				// so a later click tries the ack again.
				e.printStackTrace();
			}
		}
		adapter.activity.startActivity(intent);

	}
}
