/*
 * Shows one voucher, passed in the "content" extra, together with a list of its seats. onCreate
 * reads the voucher and an optional order id, and initTitleBar binds the header views and attaches
 * an empty seat adapter. On the first start, bindData fills the header and requests the seat rows.
 * With no order id, the request goes by the voucher's ids to TicketDetailBatchCallback; otherwise
 * it goes by order to TicketDetailGroupCallback. The adapter draws whatever the seats field holds
 * when it is redrawn.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.VoucherApi;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.model.VoucherBatchResponse;
import com.solrozo.app.model.VoucherGroupResponse;
import com.solrozo.app.model.base.Voucher;
import com.solrozo.app.model.base.VoucherDetail;

import java.util.List;

public class PersonTicketDetailActivity extends BaseFragmentActivity {

    private final String logTag = "PersonTicketDetailActivity";
    private Voucher voucher;
    private Long orderId;
    android.support.v4.app.FragmentManager fragmentManager;
    private TextView nameView;
    private TextView timeView;
    private TextView noView;
    private TextView pickupView;
    private TextView returnTimeView;
    ListView listView;
    TicketDetailAdapter adapter;
    /**
     * Read by TicketDetailAdapter each time it draws; null counts as no rows.
     */
    List<VoucherDetail> seats;

    /**
     * One callback for each of the two request paths in bindData.
     */
    private ApiCallback<VoucherBatchResponse> voucherCallback = new TicketDetailBatchCallback(this, VoucherBatchResponse.class);
    private ApiCallback<VoucherGroupResponse> seatCallback = new TicketDetailGroupCallback(this, VoucherGroupResponse.class);

    class TicketDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while seats is null, so the list can be attached before any seat data
            // exists.
            return seats == null ? 0 : seats.size();
        }

        @Override
        public Object getItem(int position) {
            return seats.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_person_ticket_detail, null);
                holder = new ViewHolder();
                holder.snView = (TextView) convertView.findViewById(R.id.tv_person_ticket_detail_sn);
                holder.seatView = (TextView) convertView.findViewById(R.id.tv_person_ticket_detail_seat);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_person_ticket_detail_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VoucherDetail detail = seats.get(position);
            holder.snView.setText(detail.voucherSn);
            // A seat with no info shows a pending placeholder instead of a blank.
            if (TextUtils.isEmpty(detail.seatInfo)) {
                holder.seatView.setText("车座待定");
            } else holder.seatView.setText(detail.seatInfo);
            holder.statusView.setText(detail.statusDesc);
            return convertView;
        }

        private class ViewHolder {
            public TextView snView;
            public TextView seatView;
            public TextView statusView;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_ticket_detail);
        Intent intent = getIntent();
        if (intent != null) {
            voucher = intent.getParcelableExtra("content");
            // -1 is the default when the extra is absent and is turned into null so bindData can
            // tell the two request paths apart; a real order id of -1 would be treated as absent.
            orderId = intent.getLongExtra("orderId", -1L);
            if (orderId.longValue() == -1L) orderId = null;
        }
        fragmentManager = getSupportFragmentManager();
        initTitleBar();
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Binds and requests only on the first start, not when the user comes back to this screen.
        if (!restarted) {
            bindData();
        }
    }

    private void initTitleBar() {
        showTitleBar(1, getResources().getString(R.string.app_title_person_ticket), -1, null);
        nameView = (TextView) findViewById(R.id.tv_person_ticket_name);
        timeView = (TextView) findViewById(R.id.tv_person_ticket_time);
        pickupView = (TextView) findViewById(R.id.tv_person_ticket_add);
        returnTimeView = (TextView) findViewById(R.id.tv_person_ticket_returntime);
        noView = (TextView) findViewById(R.id.tv_person_ticket_no);
        listView = (ListView) findViewById(R.id.lv_person_ticket_list);
        adapter = new TicketDetailAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Needs a non-null voucher and the views bound in initTitleBar. The pickup point shows a
     * pending placeholder when the bus location is empty, while the departure and return times are
     * shown as given.
     */
    private void bindData() {
        nameView.setText(voucher.attractionName);
        if (TextUtils.isEmpty(voucher.busLocation)) {
            pickupView.setText("上车点：待定");
        } else pickupView.setText("上车点：" + voucher.busLocation);
        timeView.setText("上车时间：" + voucher.departureTime);
        // The bus number shows as pending until one is given.
        if (TextUtils.isEmpty(voucher.busNo)) {
            noView.setText("拿票车编号：待定");
        } else noView.setText("拿票车编号：" + voucher.busNo);
        returnTimeView.setText("返程时间：" + voucher.returnTime);
        // Without an order id, the seats are fetched by the voucher's own ids; with one, they are
        // fetched for the whole order.
        if (orderId == null) {
            VoucherApi.getVoucherDetails(voucher.voucherIds, voucherCallback);
        } else {
            VoucherApi.getVouchersByOrder(orderId, seatCallback);
        }
    }

}
