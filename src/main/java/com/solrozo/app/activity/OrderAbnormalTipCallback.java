/*
 * Fills OrderAbnormalActivity from the refund rules response. The prompts become an ArrayAdapter
 * on the list. When a coupon is present, its details fill four text views. Each option the server
 * allows has its layout shown. If no option was chosen yet, the first allowed one in the order A,
 * B, C is selected, and then updateOptionView redraws the options.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.RefundRuleResponse;

class OrderAbnormalTipCallback extends ApiCallback<RefundRuleResponse> {

   final OrderAbnormalActivity activity;

    OrderAbnormalTipCallback(OrderAbnormalActivity activity, Class<RefundRuleResponse> refundRuleResponse) {
        super(refundRuleResponse);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RefundRuleResponse response) {
        super.onSuccess(response);
        // Each response builds a new adapter instead of updating the one already set.
        activity.adapter = new ArrayAdapter<String>(activity, R.layout.item_order_abnormal_tip, response.prompts);
        activity.abnormalList.setAdapter(activity.adapter);
        if (response.coupon != null) {
            activity.couponValueView.setText(response.coupon.value);
            activity.couponDescView.setText(response.coupon.desc);
            activity.couponObtainView.setText(response.coupon.obtainSource);
            activity.couponValidView.setText(response.coupon.validStartDay + " 至 " + response.coupon.validEndDay + "有效");
        }
        // Layouts are only ever made visible here, never hidden, so a false flag leaves its layout
        // as it was.
        if (response.canChangeLocation) {
            activity.optionLayoutA.setVisibility(View.VISIBLE);
            // -1 means no option is chosen. Because the checks run in order, if both location
            // change and refund are allowed, selectedOption becomes 0 and the later refund check
            // leaves it at 0.
            if (activity.selectedOption == -1) {
                activity.selectedOption = 0;
            }
        }
        if (response.canChangeDetour) {
            activity.optionLayoutB.setVisibility(View.VISIBLE);
            if (activity.selectedOption == -1) {
                activity.selectedOption = 1;
            }
        }
        if (response.canRefund) {
            activity.optionLayoutC.setVisibility(View.VISIBLE);
            if (activity.selectedOption == -1) {
                activity.selectedOption = 2;
            }
        }
        activity.updateOptionView();
    }
}
