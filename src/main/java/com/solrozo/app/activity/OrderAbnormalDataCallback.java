/*
 * Stores a non-empty tip list from the server in the application object. It then posts integer
 * events 7 and 8 on the default EventBus so that subscribers can pick up the new tips.
 */
package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.TipListResponse;

import de.greenrobot.event.EventBus;

class OrderAbnormalDataCallback extends ApiCallback<TipListResponse> {

   final OrderAbnormalActivity activity;

    OrderAbnormalDataCallback(OrderAbnormalActivity activity, Class<TipListResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(TipListResponse response) {
        super.onSuccess(response);
        if (response.items != null && response.items.size() > 0) {
            ((AppApplication) activity.getApplication()).setTips(response.items);
            // Both events are posted only after tips were stored, so a null or empty list posts
            // nothing.
            EventBus.getDefault().post(7);
            EventBus.getDefault().post(8);
        }
    }
}
