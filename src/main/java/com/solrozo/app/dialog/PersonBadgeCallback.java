/*
 * Handles the tip list requested by PersonPageFragment.loadPendingCounts: a non-empty list is
 * handed to the application's setTips, a null or empty one changes nothing stored, and then
 * integer events 7 and 8 are posted, where 8 makes the fragment redraw its badges.
 */
package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.TipListResponse;

import de.greenrobot.event.EventBus;

class PersonBadgeCallback extends ApiCallback<TipListResponse> {

	final PersonPageFragment owner;

	PersonBadgeCallback(PersonPageFragment owner, Class clz) {
		super(clz);
		this.owner = owner;
	}

	@Override
	public void onSuccess(TipListResponse t) {
		super.onSuccess(t);

		if (t.items != null && t.items.size() > 0) {
			AppApplication application = (AppApplication) context
					.getApplicationContext();
			application.setTips(t.items);
		}

		EventBus.getDefault().post(7);
		// 消息
		EventBus.getDefault().post(8);
	}

}
