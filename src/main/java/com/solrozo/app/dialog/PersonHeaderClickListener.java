/*
 * Header click handler that refreshView installs while logged out; it opens the login screen only
 * if no user is logged in, reading owner.appContext, which refreshView sets.
 */
package com.solrozo.app.dialog;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.activity.PersonLoginActivity;

class PersonHeaderClickListener implements View.OnClickListener {

	final PersonPageFragment owner;

	PersonHeaderClickListener(PersonPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!owner.appContext.isLoggedIn()) {
			Intent intent = new Intent(owner.context,
					PersonLoginActivity.class);
			owner.startActivity(intent);
		}
	}
}
