/*
 * Lets the user reassign an abnormal order, either to another pickup point (type 2, the default)
 * or as a detour (any other type). onCreate loads candidate stops from StrangePointApi. Once
 * allRecords holds the records, buildLocationList and buildDateList derive the two lists the
 * StopAdapters show. confirm sends orderId with the selected location and schedule ids, and
 * refreshTips fetches tips through TipApi.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.StrangePointApi;
import com.solrozo.app.api.TipApi;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.JourneyStopListResponse;
import com.solrozo.app.model.JourneyStopResponse;
import com.solrozo.app.model.TipListResponse;
import com.solrozo.app.model.base.JourneyStop;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常订单改签：type 2 更换上车点，type 1 绕行
 */
public class OrderInfoFillActivity extends BaseFragmentActivity {

	int type;
	Long orderId;
	/**
	 * Holds every stop record. locations and dates are derived from it and are cleared and
	 * refilled, never reassigned, because the adapters hold these same list objects.
	 */
	List<JourneyStop> allRecords = new ArrayList<>();
	List<JourneyStop> locations = new ArrayList<>();
	List<JourneyStop> dates = new ArrayList<>();
	Long selectedLocationId;
	Long selectedScheduleId;
	BaseAdapter locationAdapter, dateAdapter;
	TextView returnTimeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info_fill);
		showTitleBar(POSITION_LEFT, getString(R.string.app_title_order_info_fill), NO_RESOURCE, null);
		type = getIntent().getIntExtra("type", 2);
		orderId = getIntent().getLongExtra("orderId", -1);
		// The -1 default for a missing extra becomes null before any API call.
		if (orderId.longValue() == -1L) {
			orderId = null;
		}
		returnTimeView = (TextView) findViewById(R.id.tv_order_info_fill_return_time);
		locationAdapter = new StopAdapter(locations, R.layout.item_order_info_fill_location);
		ListView locationList = (ListView) findViewById(R.id.lvfsv_order_info_fill_bus_location);
		locationList.setAdapter(locationAdapter);
		locationList.setOnItemClickListener(new OrderInfoFillSpinnerClickListener(this));
		dateAdapter = new StopAdapter(dates, R.layout.item_order_info_fill_date);
		GridView dateGrid = (GridView) findViewById(R.id.gv_order_info_fill_time);
		dateGrid.setAdapter(dateAdapter);
		dateGrid.setOnItemClickListener(new OrderInfoFillItemClickListener(this));
		findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		// Type 2 asks for all usable locations and expects a list response. Other types ask for
		// one recommended location and expect a single-stop response.
		if (type == 2) {
			StrangePointApi.findUsableLocations(orderId, new OrderInfoFillDataCallback(this, JourneyStopListResponse.class));
		} else {
			StrangePointApi.recommendLocation(orderId, new OrderInfoFillInitCallback(this, JourneyStopResponse.class));
		}
	}

	/** 每个上车点一项，未选时选中第一个 */
	final void buildLocationList() {
		locations.clear();
		List<Long> ids = new ArrayList<>();
		// Keeps the first record for each locationId, in the order of allRecords. For example,
		// records (L1,J1), (L1,J2), (L2,J3) give locations [L1/J1, L2/J3].
		for (JourneyStop stop : allRecords) {
			if (!ids.contains(stop.locationId)) {
				ids.add(stop.locationId);
				locations.add(stop);
			}
		}
		// An existing selection survives a rebuild. Only a null selection falls back to the first
		// location.
		if (selectedLocationId == null && !locations.isEmpty()) {
			selectedLocationId = locations.get(0).locationId;
		}
	}

	/** 所选上车点的行程，选中第一个 */
	final void buildDateList() {
		// Must run after the location selection changes, since it keeps only the records of the
		// selected location.
		dates.clear();
		for (JourneyStop stop : allRecords) {
			if (stop.locationId.equals(selectedLocationId)) {
				dates.add(stop);
			}
		}
		// Always resets the schedule to the first matching journey, or to null when the location
		// has none; with the records above, L1 yields J1.
		selectedScheduleId = dates.isEmpty() ? null : dates.get(0).journeyId;
	}

	private void confirm() {
		// Type 2 submits a location change. Other types submit a detour with a different callback
		// class.
		if (type == 2) {
			StrangePointApi.changeLocations(orderId, selectedLocationId, selectedScheduleId, new OrderInfoFillSubmitCallback(this, BaseResponse.class));
		} else {
			StrangePointApi.detour(orderId, selectedLocationId, selectedScheduleId, new OrderInfoFillPayCallback(this, BaseResponse.class));
		}
	}

	/** 刷新提示 */
	final void refreshTips() {
		TipApi.findTips(new OrderInfoFillCacheCallback(this, TipListResponse.class));
	}

	private class StopAdapter extends BaseAdapter {
		final List<JourneyStop> stops;
		final int layout;

		StopAdapter(List<JourneyStop> stops, int layout) {
			this.stops = stops;
			this.layout = layout;
		}

		@Override
		public int getCount() {
			return stops.size();
		}

		@Override
		public Object getItem(int position) {
			return stops.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(OrderInfoFillActivity.this).inflate(layout, parent, false);
			}
			JourneyStop stop = stops.get(position);
			// The layout id decides how a row is filled. In the date layout, the inflated root
			// itself is the TextView.
			if (layout == R.layout.item_order_info_fill_date) {
				// Marks the row selected only when its journeyId equals the selected schedule id.
				convertView.setSelected(stop.journeyId.equals(selectedScheduleId));
				((TextView) convertView).setText(stop.departureTime);
			} else {
				// Location rows mark an inner container as selected and append "m" to the
				// distance, so 350 shows as 350m.
				convertView.findViewById(R.id.ll_location_content).setSelected(stop.locationId.equals(selectedLocationId));
				((TextView) convertView.findViewById(R.id.tv_name)).setText(stop.locationName);
				((TextView) convertView.findViewById(R.id.tv_distance)).setText(stop.distance + "m");
			}
			return convertView;
		}
	}
}
