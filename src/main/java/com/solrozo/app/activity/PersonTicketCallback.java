/*
 * Loads the user's vouchers into PersonTicketActivity, with a loading indicator shown on start and
 * hidden on every outcome. The raw ApiCallback overrides cast each response to VoucherListResponse
 * and hand it to typed helpers. A response with vouchers appends them to the activity's list,
 * while an empty or missing list clears it.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.VoucherListResponse;

class PersonTicketCallback extends ApiCallback {

    final PersonTicketActivity activity;

    PersonTicketCallback(PersonTicketActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse objectResult) {
        // The cast relies on this callback having been built with VoucherListResponse as its
        // class.
        handleSuccess((VoucherListResponse) objectResult);
    }

    @Override
    public boolean onBusinessError(BaseResponse result) {
        // The same cast applies to business errors, which only hide loading before the base
        // handling runs.
        return handleBusinessError((VoucherListResponse) result);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    public boolean handleBusinessError(VoucherListResponse result) {
        activity.hideLoading();
        return super.onBusinessError(result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        activity.hideLoading();
    }

    public void handleSuccess(VoucherListResponse objectResult) {
        super.onSuccess(objectResult);
        activity.hideLoading();
        // Vouchers are appended rather than replaced, so repeated successes add to the existing
        // list. An empty result clears everything shown.
        if (objectResult.vouchers != null && objectResult.vouchers.size() > 0) {
            activity.vouchers.addAll(objectResult.vouchers);
            activity.ticketAdapter.notifyDataSetChanged();
        } else {
            activity.vouchers.clear();
            activity.ticketAdapter.notifyDataSetChanged();
        }
    }
}
