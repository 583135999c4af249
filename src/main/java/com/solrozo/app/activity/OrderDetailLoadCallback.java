package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.OrderDetailBodyResponse;

/**
 * Loads one order's detail and copies the response into the activity, which owns the loading
 * indicator and the order and share fields.
 */
class OrderDetailLoadCallback extends ApiCallback<OrderDetailBodyResponse> {

	final OrderDetailActivity activity;

	OrderDetailLoadCallback(OrderDetailActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

    @Override
    public boolean onBusinessError(OrderDetailBodyResponse res) {
		// Validation runs before success or failure are decided, so the indicator is hidden even
		// when the response is rejected here.
		activity.hideLoading();
		return super.onBusinessError(res);
    }

    @Override
    public void onSuccess(OrderDetailBodyResponse res) {
		super.onSuccess(res);
		activity.hideLoading();
		// The order must be set before fillOrderDetail, which reads it; a response with a null
		// body would fail at the share check below.
		activity.orderInfo = res.body;
		activity.fillOrderDetail();
		if (activity.orderInfo.share != null) {
			// A reload (event 3) must not stack a second floating share button.
			boolean firstShare = activity.shareInfo == null;
			activity.shareInfo = activity.orderInfo.share;
			// Tickets are requested only when the activity flag is set, and only for orders that
			// carry share data.
			if (activity.flag) {
				activity.showCodeDialog(activity.orderInfo.bonusInfo, activity.orderInfo.shareInfo);
			}
			if (firstShare) {
				activity.addSuspendShareView();
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String content) {
		activity.hideLoading();
		super.onFailure(error, content);
	}

    @Override
    public void onStart() {
		super.onStart();
		// This shows the loading indicator after the request ends, unlike the hide calls above.
		activity.showLoading();
    }
}
