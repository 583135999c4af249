/*
 * After the server accepts an order deletion, drops that order from the owning OrderListFragment's
 * list and refreshes its adapter.
 */
package com.solrozo.app.dialog;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.base.OrderDetail;

class OrderDeleteCallback extends ApiCallback<BaseResponse> {

	final OrderListFragment owner;
	final Long orderId;

	OrderDeleteCallback(final OrderListFragment owner,
			Class<BaseResponse> responseClass, final Long orderId) {
		super(responseClass);
		this.owner = owner;
		this.orderId = orderId;
	}

	@Override
	public void onSuccess(final BaseResponse response) {
		super.onSuccess(response);
		final OrderDetail detail = new OrderDetail();
		detail.orderId = this.orderId;
		// List.remove(Object) removes the first element equal to this id-only stub, so the match
		// depends on OrderDetail.equals; if no element is equal, nothing is removed.
		owner.orders.remove(detail);
		owner.orderAdapter.notifyDataSetChanged();
	}
}
