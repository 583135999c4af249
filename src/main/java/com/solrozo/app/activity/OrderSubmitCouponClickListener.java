/*
 * Opens OrderCouponActivity for a result with request code 5. It passes the activity's current
 * couponId and attractionId, plus the fee a coupon can apply to.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.model.OrderDetailResponse;

class OrderSubmitCouponClickListener implements android.view.View.OnClickListener {
    final OrderSubmitInfoCallback parentCallback;
    final OrderDetailResponse orderDetail;

    OrderSubmitCouponClickListener(OrderSubmitInfoCallback callback, OrderDetailResponse response) {
        super();
        parentCallback = callback;
        orderDetail = response;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("couponId", parentCallback.submitActivity.couponId);
        intent.putExtra("attractionId", parentCallback.submitActivity.attractionId);
        // Both amounts are in hundredths: totalFee 5000 and shareReward 500 give 4500. The values
        // come from the detail captured when the listener was made, not from later responses.
        intent.putExtra("totalFee", orderDetail.totalFee.intValue() - orderDetail.shareReward.intValue());
        intent.setClass(parentCallback.submitActivity, OrderCouponActivity.class);
        parentCallback.submitActivity.startActivityForResult(intent, 5);
    }
}
