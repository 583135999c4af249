/*
 * Fills OrderRefundProgressActivity's refund timeline from a refund record. Each non-empty apply,
 * accept or complete time becomes the "msg" of entry 0, 1 or 2 of progressItems. A progress index
 * is worked out from which later steps have times. A new TimeLineAdapter over progressItems is
 * then set on timeLine, and the refund fee goes to feeText. progressItems must already hold at
 * least three maps.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.RefundRecordResponse;

class OrderRefundProgressCallback extends ApiCallback<RefundRecordResponse> {
	final OrderRefundProgressActivity progressActivity;
	
	OrderRefundProgressCallback(OrderRefundProgressActivity activity, Class clazz) {
		super(clazz);
		progressActivity = activity;
	}

	@Override
	public void onSuccess(RefundRecordResponse response) {
		super.onSuccess(response);
		progressActivity.hideLoading();
		if (response.body.applyTime != null && !response.body.applyTime.equals("")) {
			progressActivity.progressItems.get(0).put("msg", response.body.applyTime);
		}
		// The apply step does not add to the index, so the index ranges from 0 to 2.
		int i = 0;
		if (response.body.acceptTime != null && !response.body.acceptTime.equals("")) {
			progressActivity.progressItems.get(1).put("msg", response.body.acceptTime);
			i = 1;
		}
		// Worked cases: accept and complete both present give 1 then 2. Complete alone gives 1.
		// Accept alone gives 1. Neither gives 0.
		if (response.body.completeTime != null && !response.body.completeTime.equals("")) {
			progressActivity.progressItems.get(2).put("msg", response.body.completeTime);
			i++;
		}
		LogUtils.d("qqqqqqq===progress:" + i);
		progressActivity.timeLine.setmProgressIndex(i);
		// The adapter maps each item's "title" and "msg" keys to tv_title and tv_msg in the item
		// layout, so the times written above appear as each step's message.
		progressActivity.timeLineAdapter = progressActivity.timeLine.new TimeLineAdapter(
				progressActivity.getApplicationContext(), progressActivity.progressItems,
				R.layout.item_order_refund_progress, new String[] { "title", "msg" },
				new int[] { R.id.tv_title, R.id.tv_msg });
		progressActivity.timeLine.setAdapter(progressActivity.timeLineAdapter);
		// refundFee is in hundredths: 1200 shows as 12 and 1250 shows as 12.5, each followed by
		// the unit suffix.
		if (response.body.refundFee.intValue() % 100 != 0) {
			progressActivity.feeText.setText(
					(new StringBuilder()).append(response.body.refundFee.intValue() / 100D).append("元").toString());
		} else {
			progressActivity.feeText.setText((new StringBuilder()).append(response.body.refundFee.intValue() / 100).append("元").toString());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		progressActivity.showLoading();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		progressActivity.hideLoading();
	}

	@Override
	public boolean onBusinessError(RefundRecordResponse response) {
		progressActivity.hideLoading();
		return super.onBusinessError(response);
	}
}
