/*
 * Tracks the request that clears the update tip: the fragment's loading dialog appears when it
 * starts and closes on success, network failure or business error, and success also reloads the
 * badge counts.
 */
package com.solrozo.app.dialog;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

class PersonUpdateCallback extends ApiCallback<BaseResponse> {

	final PersonPageFragment owner;

	PersonUpdateCallback(PersonPageFragment owner, Class clz) {
		super(clz);
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseResponse t) {
		super.onSuccess(t);
		owner.dismissLoadingDialog();
		// 刷新标签
		owner.loadPendingCounts();
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.showLoadingDialog();
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		super.onFailure(exception, msg);
		owner.dismissLoadingDialog();
	}

	@Override
	public boolean onBusinessError(BaseResponse t) {
		owner.dismissLoadingDialog();
		return super.onBusinessError(t);
	}
}
