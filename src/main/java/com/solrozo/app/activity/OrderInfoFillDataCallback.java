/*
 * Loads the full list of journey stops into the order-fill activity, rebuilds its location and
 * date lists from them, refreshes both adapters and shows the first date's return time.
 */
package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.JourneyStopListResponse;

/**
 * 商品信息回调
 */
class OrderInfoFillDataCallback extends ApiCallback<JourneyStopListResponse> {

	final OrderInfoFillActivity orderInfoFillActivity;
	
	OrderInfoFillDataCallback(OrderInfoFillActivity activity, Class clazz) {
		super(clazz);
		this.orderInfoFillActivity = activity;
	}

	@Override
	public void onSuccess(JourneyStopListResponse response) {
		super.onSuccess(response);
		
		orderInfoFillActivity.allRecords = response.items;
		orderInfoFillActivity.buildLocationList();
		orderInfoFillActivity.buildDateList();
		
		orderInfoFillActivity.locationAdapter.notifyDataSetChanged();
		orderInfoFillActivity.dateAdapter.notifyDataSetChanged();
		
		// Needs at least one date after the rebuild; with an empty list, get(0) throws.
		orderInfoFillActivity.returnTimeView.setText(orderInfoFillActivity.dates.get(0).returnTime);
	}

}
