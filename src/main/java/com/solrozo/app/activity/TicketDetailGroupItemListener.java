/*
 * Opens a TicketCountDialog for the tapped row of a voucher group, passing a one-based ordinal and
 * that voucher's serial number from the response it was built with.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solrozo.app.widget.dialog.TicketCountDialog;
import com.solrozo.app.model.VoucherGroupResponse;

class TicketDetailGroupItemListener implements AdapterView.OnItemClickListener {

    final TicketDetailGroupCallback callback;
    final VoucherGroupResponse response;

    TicketDetailGroupItemListener(TicketDetailGroupCallback callback, VoucherGroupResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position + 1 turns the zero-based row into an ordinal that starts at 1. The row index
        // must match response.vouchers, the list the callback also assigned to seats.
        TicketCountDialog.newInstance(position + 1, response.vouchers.get(position).voucherSn).show(callback.activity.fragmentManager, "");
    }
}
