/*
 * Shows the refund amount on OrderRefundActivity, reached through the VoucherCheckListener's
 * refundActivity field. Loading is shown when the request starts and hidden on success, network
 * failure or business error. On success the fee is written to feeText.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.RefundInfoResponse;

class OrderRefundAmountCallback extends ApiCallback<RefundInfoResponse> {
	final OrderRefundActivity.VoucherCheckListener refundContext;
	
	OrderRefundAmountCallback(OrderRefundActivity.VoucherCheckListener refundContext, Class clazz) {
		super(clazz);
		this.refundContext = refundContext;
	}

	@Override
	public void onSuccess(RefundInfoResponse response) {
		super.onSuccess(response);
		refundContext.refundActivity.hideLoading();
		// refundFee is in hundredths. A whole amount such as 1500 goes through long division and
		// prints as 15. An amount such as 1550 goes through double division and prints as 15.5, so
		// whole amounts never get a decimal point.
		if (response.body.refundFee.longValue() % 100L == 0L) {
			refundContext.refundActivity.feeText.setText((new StringBuilder("现金"))
					.append(response.body.refundFee.longValue() / 100L).append("元").toString());
		} else {
			refundContext.refundActivity.feeText.setText((new StringBuilder("现金"))
					.append(response.body.refundFee.longValue() / 100D).append("元").toString());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		refundContext.refundActivity.showLoading();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		refundContext.refundActivity.hideLoading();
	}

	@Override
	public boolean onBusinessError(RefundInfoResponse response) {
		refundContext.refundActivity.hideLoading();
		return super.onBusinessError(response);
	}
}
