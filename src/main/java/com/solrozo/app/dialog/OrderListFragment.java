/*
 * Shows the orders for one status in a pull-to-refresh list, five at a time. onDataLoad and
 * pull-down reset loadedCount and totalCount and call loadOrders, which requests the page that
 * starts at loadedCount. OrderListRequestCallback passes each response back through onOrdersLoaded
 * to showOrders, which appends the page and records the server total, and the callback disables
 * load-more once loadedCount reaches that total. Tapping a row opens its detail screen. A long
 * press on a deletable order asks for confirmation before deleteOrder, whose callback removes the
 * row from orders.
 */
package com.solrozo.app.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.activity.OrderDetailActivity;
import com.solrozo.app.adapter.OrderListAdapter;
import com.solrozo.app.api.OrderApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.base.BaseFragment;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.OrderListResponse;
import com.solrozo.app.model.base.OrderDetail;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {

	/**
	 * Order status used as the list filter; onCreate reads it from the arguments.
	 */
	private int status;
	private final String TAG = "OrderChildFragment";
	NpPullToRefreshListView listView;
	OrderListAdapter orderAdapter;
	/**
	 * Must match the literal key that newInstance writes.
	 */
	private final String ARG_STATUS = "status";
	/**
	 * totalCount holds the server total from the last response, while loadedCount counts the orders
	 * loaded so far.
	 */
	int totalCount;
	int loadedCount;
	private final int PAGE_SIZE = 5;
	/**
	 * Handed to OrderListAdapter at construction and changed by showOrders and
	 * OrderDeleteCallback, and each change is followed by notifyDataSetChanged.
	 */
	List<OrderDetail> orders = new ArrayList<OrderDetail>();
	private View emptyView;

	class OrderItemListener implements AdapterView.OnItemClickListener,
			AdapterView.OnItemLongClickListener {

		private OrderItemListener() {
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// The row's view tag carries the holder with the order id, and rows with no holder or
			// no id are ignored.
			OrderListAdapter.OrderViewHolder holder = (OrderListAdapter.OrderViewHolder) view.getTag();
			if (null != holder) {
				if (null != holder.orderId) {
					Intent intent = new Intent();
					intent.setClass(context, OrderDetailActivity.class);
					intent.putExtra("orderId", holder.orderId);
					startActivity(intent);
				}
			}
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			if (null != view) {
				final OrderListAdapter.OrderViewHolder holder = (OrderListAdapter.OrderViewHolder) view.getTag();
				if (holder != null) {
					if (null != holder.orderId) {
						// Only orders in these states may be deleted
						if (holder.status.intValue() == 22
								|| holder.status.intValue() == 2
								|| holder.status.intValue() == 21
								|| holder.status.intValue() == 3) {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							View inflate = LayoutInflater.from(context)
									.inflate(R.layout.view_alert_tip2, null);
							Button confirmButton = (Button) inflate
									.findViewById(R.id.btn_app_alert_confirm);
							Button cancelButton = (Button) inflate
									.findViewById(R.id.btn_app_alert_cancel);
							TextView alertMsg = (TextView) inflate
									.findViewById(R.id.tv_app_alert_msg);
							alertMsg.setText(getResources().getString(
									R.string.order_msg_delete_confirm));

							final AlertDialog alertDialog = builder.create();
							alertDialog.show();

							confirmButton
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											alertDialog.dismiss();
											deleteOrder(holder.orderId);
										}
									});
							cancelButton
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											alertDialog.dismiss();
										}
									});
							// Set after show(), because AlertDialog installs its default content
							// when first shown and would replace a view set before.
							alertDialog.setContentView(inflate);

						}
					}
				}
			}
			// The long press is always consumed, even when no dialog appears, so it never also
			// counts as a regular click.
			return true;
		}
	}

	public OrderListFragment() {
	}

	/**
	 * Static bridge that lets OrderListRequestCallback reach the private showOrders.
	 */
	static void onOrdersLoaded(OrderListFragment fragment, OrderListResponse response) {
		fragment.showOrders(response);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// A missing status key gives 6, and with no arguments at all status stays 0.
			status = args.getInt(ARG_STATUS, 6);
		}
	}

	public static OrderListFragment newInstance(int status) {
		final Bundle args = new Bundle();
		args.putInt("status", status);
		OrderListFragment fragment = new OrderListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView() {
		rootView = View.inflate(context, R.layout.fragment_order_list, null);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDataLoad() {
		// Both counters are reset so the next request starts at offset 0 and showOrders clears the
		// old rows.
		totalCount = 0;
		loadedCount = 0;
		loadOrders();
	}

	final void loadOrders() {
		// When the user is not logged in, no request is made and the list stays as it is.
		if (((AppApplication) context.getApplicationContext()).isLoggedIn()) {
			OrderApi.listOrders(this.status, this.loadedCount, this.PAGE_SIZE,
					new OrderListRequestCallback(this,
							OrderListResponse.class));
		}
	}

	private void initViews(View view) {
		listView = (NpPullToRefreshListView) view
				.findViewById(R.id.ptrlv_order_listview);
		OrderItemListener listener = new OrderItemListener();
		listView.setOnItemClickListener(listener);
		// The long-click listener goes on the inner list from getRefreshableView, while the click
		// listener is set on the pull-to-refresh wrapper.
		listView.getRefreshableView()
				.setOnItemLongClickListener(listener);

		listView.setOnListViewListener(new OrderListRefreshListener(this));
		emptyView = view.findViewById(R.id.ll_empty);
		listView.setEmptyView(emptyView);
		orderAdapter = new OrderListAdapter(context, orders);
		listView.setAdapter(orderAdapter);
	}

	/**
	 * With PAGE_SIZE 5 and a server total of 12, three responses bring loadedCount to 5, 10 and
	 * 12, and the callback then disables load-more because 12 >= 12.
	 */
	private void showOrders(OrderListResponse response) {
		// The list is only cleared when totalCount is still 0, which means this is the first response
		// since a reset.
		if (totalCount == 0) {
			orders.clear();
		}
		// A null or empty page adds nothing, but the adapter is still notified and totalCount is
		// updated.
		if ((response.orders != null) && response.orders.size() > 0) {
			orders.addAll(response.orders);
			loadedCount += response.orders.size();
		}
		orderAdapter.notifyDataSetChanged();
		// totalCount takes the server total here; the request callback compares it with loadedCount to stop
		// paging.
		totalCount = response.total;
	}

	/**
	 * The row is removed only in OrderDeleteCallback.onSuccess, after the server replies.
	 */
	private void deleteOrder(Long orderId) {
		OrderApi.deleteOrder(orderId, new OrderDeleteCallback(this,
				BaseResponse.class, orderId));
	}
}
