/*
 * Asks the user to confirm resending a failed message by opening the AlertDialog activity with a
 * message, a title, a cancel option and the row position. The request code passed to
 * startActivityForResult follows the message type, so the chat activity's result handling knows
 * which kind of message to resend and at which position.
 */
package com.solrozo.app.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.solrozo.app.R;
import com.solrozo.app.hx.AlertDialog;
import com.solrozo.app.hx.ChatActivity;

class ResendClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final int position;
	final EMMessage message;

	ResendClickListener(final ChatMessageAdapter adapter, final int position,
			final EMMessage message) {
		this.adapter = adapter;
		this.position = position;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, AlertDialog.class);
		intent.putExtra("msg", adapter.activity.getString(R.string.app_label_confirm_resend));
		intent.putExtra("title", adapter.activity.getString(R.string.app_label_resend));
		intent.putExtra("cancel", true);
		intent.putExtra("position", this.position);
		// Only text, image and location messages open the dialog; any other type does nothing on
		// click.
		if (message.getType() == EMMessage.Type.TXT) {
			adapter.activity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_TEXT);
		} else if (message.getType() == EMMessage.Type.IMAGE) {
			adapter.activity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_IMAGE);
		} else if (message.getType() == EMMessage.Type.LOCATION) {
			adapter.activity.startActivityForResult(intent, ChatActivity.REQUEST_CODE_LOCATION);
		}
	}
}
