/*
 * Lists the user's balance records in a pull-to-refresh list and shows a separate empty view when
 * there are none. onCreate wires the list to a refresh listener and to RecordAdapter, then calls
 * loadRecords, which asks UserApi for the records and hands the reply to PersonBalanceCallback
 * together with this activity. The adapter reads the shared records field directly. Whatever
 * replaces that list must also notify the adapter and call updateEmptyView, or the screen will not
 * match the data.
 */
package com.solrozo.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.BalanceRecordListResponse;
import com.solrozo.app.model.base.BalanceRecord;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

import java.util.List;

/**
 * 我的余额Activity: the balance records in a pull-to-refresh list, or the empty view.
 */
public class PersonBalanceActivity extends BaseActivity {

	NpPullToRefreshListView listView;
	/**
	 * Null until a response assigns it; the adapter and updateEmptyView both treat null the same
	 * as an empty list.
	 */
	List<BalanceRecord> records;
	RecordAdapter recordAdapter;
	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_balance);
		showTitleBar(1, getResources().getString(R.string.app_title_person_balance), -1, null);
		listView = (NpPullToRefreshListView) findViewById(R.id.ptrlv_person_balance);
		emptyView = findViewById(R.id.fl_empty);
		listView.setOnListViewListener(new PersonBalanceRefreshListener(this));
		recordAdapter = new RecordAdapter();
		listView.setAdapter(recordAdapter);
		loadRecords();
	}

	final void loadRecords() {
		UserApi.getBalanceRecords(new PersonBalanceCallback(this, BalanceRecordListResponse.class));
	}

	/**
	 * Visible only when records is null or has no items: an empty reply list gives VISIBLE, three
	 * records give GONE.
	 */
	final void updateEmptyView() {
		emptyView.setVisibility(records == null || records.isEmpty() ? View.VISIBLE : View.GONE);
	}

	class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row already has item_person_balance_record inflated, so only its four
			// text fields are rebound below.
			if (convertView == null) {
				convertView = LayoutInflater.from(PersonBalanceActivity.this).inflate(R.layout.item_person_balance_record, parent, false);
			}
			BalanceRecord record = records.get(position);
			((TextView) convertView.findViewById(R.id.tv_person_balance_record_amount)).setText(record.amount);
			((TextView) convertView.findViewById(R.id.tv_person_balance_record_source)).setText(record.source);
			((TextView) convertView.findViewById(R.id.tv_person_balance_record_time)).setText(record.time);
			((TextView) convertView.findViewById(R.id.tv_person_balance_record_ordersn)).setText(record.orderSn);
			return convertView;
		}
	}
}
