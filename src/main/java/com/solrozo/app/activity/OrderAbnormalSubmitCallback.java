/*
 * Handles the reply to an abnormal-order submission from OrderAbnormalActivity. It reads the
 * activity's orderId while building the detail intent, so that field must be set before the reply
 * arrives.
 */
package com.solrozo.app.activity;

import android.content.Intent;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

import de.greenrobot.event.EventBus;

/**
 * After submitting, event 3 is posted, the order detail is opened and the tips are reloaded.
 */
class OrderAbnormalSubmitCallback extends ApiCallback<BaseResponse> {

   final OrderAbnormalActivity activity;

    OrderAbnormalSubmitCallback(OrderAbnormalActivity activity, Class<BaseResponse> baseResponse) {
        super(baseResponse);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        EventBus.getDefault().post(3);
        Intent intent = new Intent();
        intent.setClass(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", activity.orderId);
        activity.startActivity(intent);
        // refreshTips runs after startActivity while this activity is still alive, because nothing
        // here finishes it.
        activity.refreshTips();
    }

    @Override
    public boolean onBusinessError(BaseResponse response) {
        // Only delegates, so a business error gets the base handling with no event posted and no
        // screen change.
        return super.onBusinessError(response);
    }
}
