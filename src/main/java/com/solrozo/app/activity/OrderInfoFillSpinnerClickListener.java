/*
 * Switches the chosen location. The tapped entry's locationId is stored, the date list is rebuilt,
 * both lists redraw and the first date's return time is shown.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击地点触发事件
 */
class OrderInfoFillSpinnerClickListener implements AdapterView.OnItemClickListener {

	final OrderInfoFillActivity orderInfoFillActivity;
	
	OrderInfoFillSpinnerClickListener(OrderInfoFillActivity activity) {
		orderInfoFillActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		orderInfoFillActivity.selectedLocationId = orderInfoFillActivity.locations.get(position).locationId;
		
		// The dates are rebuilt before the adapters are notified, so the date adapter and the
		// return time read the new dates.
		orderInfoFillActivity.buildDateList();
		orderInfoFillActivity.locationAdapter.notifyDataSetChanged();
		orderInfoFillActivity.dateAdapter.notifyDataSetChanged();
		
		orderInfoFillActivity.returnTimeView.setText(orderInfoFillActivity.dates.get(0).returnTime);
	}

}
