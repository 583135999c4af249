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
		// A refused answer (status other than 0) ends the request too, so the indicator is hidden
		// before the base class handles it.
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
			// The code dialog, with the bonus and share info, shows only when the order was just paid,
			// and only for orders that carry share data.
			if (activity.justPaid) {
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
		// This shows the loading indicator when the request starts; the calls above hide it.
		activity.showLoading();
    }
}
