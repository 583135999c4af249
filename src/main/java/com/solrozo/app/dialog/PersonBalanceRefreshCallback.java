/*
 * Once the server has cleared the balance tip, asks the owning fragment to fetch the tip list
 * again so the badges update.
 */
package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class PersonBalanceRefreshCallback extends ApiCallback<BaseResponse> {

	final PersonPageFragment owner;

	PersonBalanceRefreshCallback(PersonPageFragment owner, Class clz) {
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
