/*
 * Once the server has cleared the message tip, asks the owning fragment to reload the tip list so
 * the message badge follows.
 */
package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class PersonMessageRefreshCallback extends ApiCallback<BaseResponse> {

	final PersonPageFragment owner;

	PersonMessageRefreshCallback(PersonPageFragment owner, Class clz) {
		super(clz);
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseResponse t) {
		super.onSuccess(t);
		// 刷新标签
		owner.loadPendingCounts();
	}
}
