package com.solrozo.app.dialog;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.OrderListResponse;

import de.greenrobot.event.EventBus;

/**
 * Finishes an order page request and maps session-related result codes to a bus event.
 */
class OrderListRequestCallback extends ApiCallback<OrderListResponse> {

	final OrderListFragment owner;

	OrderListRequestCallback(OrderListFragment owner,
			Class<OrderListResponse> responseClass) {
		super(responseClass);
		this.owner = owner;
	}

	@Override
	public void onSuccess(OrderListResponse response) {
		super.onSuccess(response);
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
		OrderListFragment.onOrdersLoaded(owner, response);
		// Once the loaded count reaches the server total, for example 5 loaded out of 5, load-more
		// is turned off.
		if (owner.loadedCount >= owner.totalCount) {
			owner.listView.disableLoadMore();
		}
	}

	@Override
	public boolean onBusinessError(OrderListResponse response) {
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
		// Returning false passes any other refused answer on as unhandled (the base class's toast),
		// and the base onBusinessError is never called.
		boolean handled = false;
		// These result codes are handled by posting event 2 on the bus
		if (response.code.intValue() == 90304
				|| response.code.intValue() == 90305
				|| response.code.intValue() == 90306) {
			// Event 2 is posted for each of the three codes.
			EventBus.getDefault().post(2);
			handled = true;
		}
		return handled;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
	}
}
