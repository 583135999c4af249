/*
 * Records the tapped date's journey id as the selected schedule and redraws the date list;
 * position indexes the activity's dates list directly.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击日期触发事件
 */
class OrderInfoFillItemClickListener implements AdapterView.OnItemClickListener {

	final OrderInfoFillActivity orderInfoFillActivity;
	
	OrderInfoFillItemClickListener(OrderInfoFillActivity activity) {
		orderInfoFillActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		orderInfoFillActivity.selectedScheduleId = orderInfoFillActivity.dates.get(position).journeyId;
		
		orderInfoFillActivity.dateAdapter.notifyDataSetChanged();
	}
	
}
