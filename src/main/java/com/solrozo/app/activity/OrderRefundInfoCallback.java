/*
 * Fills OrderRefundActivity with an order's detail. The order number goes to snText, and vouchers
 * with status 0 are collected into the activity's vouchers list, which is shown on codesListView
 * through a VoucherAdapter. Loading is shown on start and hidden on each outcome.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.OrderDetailBodyResponse;
import com.solrozo.app.model.base.VoucherDetail;

import java.util.ArrayList;
import java.util.List;

class OrderRefundInfoCallback extends ApiCallback<OrderDetailBodyResponse> {
	final OrderRefundActivity refundActivity;
	
	OrderRefundInfoCallback(OrderRefundActivity refundActivity, Class clazz) {
		super(clazz);
		this.refundActivity = refundActivity;
	}

	@Override
	public void onSuccess(OrderDetailBodyResponse response) {
		super.onSuccess(response);
		refundActivity.hideLoading();
		// The order number goes into the SN view (an Integer here would be taken for a resource id).
		refundActivity.snText.setText(response.body.orderSn);
		List<VoucherDetail> list = response.body.vouchers;
		// A null or empty voucher list leaves the activity's vouchers and adapter untouched.
		if (list != null && list.size() > 0) {
			// The list is replaced, not appended to, so a repeated answer does not duplicate
			// vouchers.
			refundActivity.vouchers = new ArrayList();
			for (int i = 0; i < list.size(); i++) {
                if (list.get(i).status.intValue() == 0) {
					refundActivity.vouchers.add(list.get(i));
					// A new adapter is built and set for every matching voucher, so the last one
					// set is what the list view keeps. If no voucher has status 0, no adapter is
					// set here.
					refundActivity.voucherAdapter = refundActivity.new VoucherAdapter();
					refundActivity.codesListView.setAdapter(refundActivity.voucherAdapter);
				}
            }
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		refundActivity.showLoading();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		refundActivity.hideLoading();
	}

	@Override
	public boolean onBusinessError(OrderDetailBodyResponse response) {
		refundActivity.hideLoading();
		return super.onBusinessError(response);
	}
}
