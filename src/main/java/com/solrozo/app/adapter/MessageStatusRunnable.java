/*
 * Updates a chat row after a send finishes. It hides the percent text for video messages, logs the
 * status, shows a toast when the send failed, then redraws the whole list. It touches views and
 * shows a toast, so it has to run on the UI thread.
 */
package com.solrozo.app.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.solrozo.app.R;

class MessageStatusRunnable implements Runnable {
	final ChatMessageAdapter adapter;
	final EMMessage message;
	final ChatMessageAdapter.ChatMessageViewHolder holder;

	MessageStatusRunnable(final ChatMessageAdapter adapter, final EMMessage message,
			final ChatMessageAdapter.ChatMessageViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void run() {
		if (message.getType() == EMMessage.Type.VIDEO) {
			holder.progressText.setVisibility(View.GONE);
		}
		com.lidroid.xutils.util.LogUtils.d("message status : " + message.status);
		// Only FAIL produces a toast; any other status goes straight to the redraw.
		if (message.status == EMMessage.Status.SUCCESS) {
		} else if (message.status == EMMessage.Status.FAIL) {
            // -2001: the message content was rejected as invalid
            if(message.getError() == -2001){
                // The toast text is the send-fail label followed by the invalid-content reason.
                Toast.makeText(
                        adapter.activity,
                        adapter.activity.getString(R.string.app_label_send_fail)
                                + adapter.activity.getString(R.string.app_label_error_send_invalid_content),
                        Toast.LENGTH_SHORT).show();
            }else{
                // Any other failure code gets the send-fail label followed by the connection hint.
                Toast.makeText(
                        adapter.activity,
                        adapter.activity.getString(R.string.app_label_send_fail)
                                + adapter.activity.getString(R.string.app_label_connect_failuer_toast),
                        Toast.LENGTH_SHORT).show();
            }

		}

		// Runs for every status, so the row is rebound from the message's current state.
		adapter.notifyDataSetChanged();
	}
}
