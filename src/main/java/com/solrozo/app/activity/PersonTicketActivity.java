/*
 * Lists the user's vouchers and opens a detail screen for the tapped one. The voucher request is
 * sent only on the first start, and PersonTicketCallback handles its response; the list shows the
 * empty view while the adapter has no rows. Every time the screen stops, it posts an IntentResult
 * with result code 5 on the default EventBus.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrozo.app.R;
import com.solrozo.app.adapter.VoucherAdapter;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.VoucherApi;
import com.solrozo.app.application.IntentResult;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.VoucherListResponse;
import com.solrozo.app.model.base.Voucher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PersonTicketActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private View emptyView;
    VoucherAdapter ticketAdapter;
    /**
     * Handed to the adapter when it is created; the rows come from this list.
     */
    List<Voucher> vouchers = new ArrayList<Voucher>();
    private ApiCallback<VoucherListResponse> ticketCallback = new PersonTicketCallback(this, VoucherListResponse.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_ticket);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // restarted comes from BaseActivity; this check stops a return to this screen from sending
        // the request again.
        if (!restarted) {
            loadVouchers();
        }
    }

    private void loadVouchers() {
        VoucherApi.getVoucherSummaries(ticketCallback);
    }

    private void initViews() {
        showTitleBar(1, getResources().getString(R.string.app_title_person_ticket), -1, null);
        emptyView = findViewById(R.id.fl_empty);
        listView = (ListView) findViewById(R.id.lv_ticket);
        listView.setOnItemClickListener(this);
        ticketAdapter = new VoucherAdapter(getApplicationContext(), vouchers);
        listView.setAdapter(ticketAdapter);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), PersonTicketDetailActivity.class);
        // Relies on VoucherAdapter tagging each row with a VoucherViewHolder whose voucher field
        // holds that row's voucher; the detail screen reads it back from "content".
        VoucherAdapter.VoucherViewHolder holder = (VoucherAdapter.VoucherViewHolder) view.getTag();
        intent.putExtra("content", holder.voucher);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        IntentResult intentResult = new IntentResult();
        intentResult.resultCode = 5;
        EventBus.getDefault().post(intentResult);
        super.onStop();
    }
}
