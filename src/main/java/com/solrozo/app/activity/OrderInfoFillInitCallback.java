/*
 * Initialises the order-fill page from a single journey stop. That stop becomes the only record,
 * then the location and date lists are rebuilt, both adapters refreshed and the first date's
 * return time shown.
 */
package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.JourneyStopResponse;

import java.util.ArrayList;

/**
 * 初始化填写信息回调
 */
class OrderInfoFillInitCallback extends ApiCallback<JourneyStopResponse> {

	final OrderInfoFillActivity orderInfoFillActivity;
	
	OrderInfoFillInitCallback(OrderInfoFillActivity activity, Class clazz) {
		super(clazz);
		
		orderInfoFillActivity = activity;
	}

	@Override
	public void onSuccess(JourneyStopResponse response) {
		super.onSuccess(response);
		
		// A fresh list replaces any earlier records rather than adding to them.
		orderInfoFillActivity.allRecords = new ArrayList<>();
		orderInfoFillActivity.allRecords.add(response.body);
		
		orderInfoFillActivity.buildLocationList();
		orderInfoFillActivity.buildDateList();
		
		orderInfoFillActivity.locationAdapter.notifyDataSetChanged();
		orderInfoFillActivity.dateAdapter.notifyDataSetChanged();
		
		orderInfoFillActivity.returnTimeView.setText(orderInfoFillActivity.dates.get(0).returnTime);
	}
	
	
}
