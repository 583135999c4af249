package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ListOfItemsResponse;

/**
 * Balance list result. Every path stops both refresh indicators and updates the empty view.
 */
class PersonBalanceCallback extends ApiCallback<ListOfItemsResponse> {
	final PersonBalanceActivity balanceActivity;

	PersonBalanceCallback(PersonBalanceActivity personbalanceactivity, Class class1) {
		super(class1);
		balanceActivity = personbalanceactivity;
	}

	@Override
	public void onSuccess(ListOfItemsResponse listofitemsresponse) {
		super.onSuccess(listofitemsresponse);
		balanceActivity.listView.stopHeaderRefresh();
		balanceActivity.listView.stopFooterLoading();
		// Load more is enabled again only after a success.
		balanceActivity.listView.enableLoadMore();
		// updateEmptyView runs before records is replaced, so it sees the previous list.
		balanceActivity.updateEmptyView();
		// records is replaced, not appended. The page shows only the latest response's items.
		balanceActivity.records = listofitemsresponse.items;
		balanceActivity.recordAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onPreResult(ListOfItemsResponse listofitemsresponse) {
		balanceActivity.listView.stopHeaderRefresh();
		balanceActivity.listView.stopFooterLoading();
		balanceActivity.updateEmptyView();
		return super.onPreResult(listofitemsresponse);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFailure(HttpException httpexception, String s) {
		super.onFailure(httpexception, s);
		balanceActivity.listView.stopHeaderRefresh();
		balanceActivity.listView.stopFooterLoading();
		balanceActivity.updateEmptyView();
	}
}
