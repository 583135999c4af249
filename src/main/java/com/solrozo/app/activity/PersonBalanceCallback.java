/*
 * Applies a balance record list to PersonBalanceActivity. Each outcome stops the list's refresh
 * and load-more indicators and updates the empty view. Success also replaces records with the
 * response items, re-enables load more and notifies recordAdapter. No loading dialog is shown on
 * start.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BalanceRecordListResponse;

class PersonBalanceCallback extends ApiCallback<BalanceRecordListResponse> {
	final PersonBalanceActivity balanceActivity;

	PersonBalanceCallback(PersonBalanceActivity activity, Class clazz) {
		super(clazz);
		balanceActivity = activity;
	}

	@Override
	public void onSuccess(BalanceRecordListResponse response) {
		super.onSuccess(response);
		balanceActivity.listView.stopRefresh();
		balanceActivity.listView.stopLoadMore();
		balanceActivity.listView.enableLoadMore();
		// Records are replaced rather than appended, so the list shows exactly the items of this
		// response.
		balanceActivity.records = response.items;
		balanceActivity.updateEmptyView();
		balanceActivity.recordAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onBusinessError(BalanceRecordListResponse response) {
		// Errors skip enableLoadMore, so load more stays in whatever state it had before the
		// request.
		balanceActivity.listView.stopRefresh();
		balanceActivity.listView.stopLoadMore();
		balanceActivity.updateEmptyView();
		return super.onBusinessError(response);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		balanceActivity.listView.stopRefresh();
		balanceActivity.listView.stopLoadMore();
		balanceActivity.updateEmptyView();
	}
}
