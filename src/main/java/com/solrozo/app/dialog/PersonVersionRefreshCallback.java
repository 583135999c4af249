/*
 * Reloads the page's badge counts after the update tip is cleared, reaching the fragment through
 * the version callback that created it.
 */
package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class PersonVersionRefreshCallback extends ApiCallback<BaseResponse> {

	final PersonVersionCallback owner;

	PersonVersionRefreshCallback(PersonVersionCallback owner, Class clz) {
		super(clz);
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseResponse t) {
		super.onSuccess(t);
		// 刷新标签
		owner.owner.loadPendingCounts();
	}
}
