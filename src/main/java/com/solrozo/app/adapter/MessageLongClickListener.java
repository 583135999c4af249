/*
 * Consumes long clicks on a message row by returning true, so the view does no further long-click
 * handling.
 */
package com.solrozo.app.adapter;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;

	MessageLongClickListener(final ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}

}
