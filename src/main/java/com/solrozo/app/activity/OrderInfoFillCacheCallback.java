package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.TipListResponse;

import de.greenrobot.event.EventBus;

/**
 * 更新购物车表回调
 */
class OrderInfoFillCacheCallback extends ApiCallback<TipListResponse> {
	final OrderInfoFillActivity orderInfoFillActivity;
	
	OrderInfoFillCacheCallback(OrderInfoFillActivity activity, Class clazz) {
		super(clazz);
		
		orderInfoFillActivity = activity;
	}
	
	@Override
	public void onSuccess(TipListResponse response) {
		super.onSuccess(response);
		
		// An empty or missing result leaves the stored tips unchanged and posts no events.
		if (response.items != null && response.items.size() > 0) {
			((AppApplication) orderInfoFillActivity.getApplication()).setTips(
					response.items);
			
			// Events 7 and 8 are posted only after the new tips are stored, so subscribers
			// see the updated tips.
			EventBus.getDefault().post(7);
			EventBus.getDefault().post(8);
		}
	}
}
