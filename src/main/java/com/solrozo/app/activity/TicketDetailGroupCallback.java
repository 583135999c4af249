/*
 * Loads a voucher group into PersonTicketDetailActivity, showing loading on start and hiding it on
 * every outcome. On success it replaces the activity's seats with the response vouchers and
 * refreshes the adapter. It then installs a TicketDetailGroupItemListener bound to this same
 * response, so a row tap opens that row's voucher.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.VoucherGroupResponse;

class TicketDetailGroupCallback extends ApiCallback<VoucherGroupResponse> {

    final PersonTicketDetailActivity activity;

    TicketDetailGroupCallback(PersonTicketDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(VoucherGroupResponse objectResult) {
        super.onSuccess(objectResult);
        activity.hideLoading();
        activity.seats = objectResult.vouchers;
        activity.adapter.notifyDataSetChanged();
        // The item listener is replaced on every success, so row taps read the response that was
        // assigned to seats.
        activity.listView.setOnItemClickListener(new TicketDetailGroupItemListener(this, objectResult));
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        activity.hideLoading();
    }

    @Override
    public boolean onBusinessError(VoucherGroupResponse result) {
        activity.hideLoading();
        return super.onBusinessError(result);
    }
}
