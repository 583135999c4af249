/*
 * On retry, reloads the page for a logged-in user, otherwise shows status 2, the fragment's
 * content state, at once.
 */
package com.solrozo.app.dialog;

import com.solrozo.app.view.NpContentLayout;

class PersonPageStatusListener implements NpContentLayout.ContentLayoutListener {

	final PersonPageFragment owner;

	PersonPageStatusListener(PersonPageFragment person) {
		owner = person;
	}

	@Override
	public void onRetry() {
		if (owner.appContext.isLoggedIn()) {
			owner.onDataLoad();
		}else{
			owner.contentLayout.setStatus(2);
		}
	}
}
