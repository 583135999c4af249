/*
 * Stores the server's tip list in the application object when it has items. It then posts integer
 * events 7 and 8 as sticky events whatever the list held, unlike OrderAbnormalDataCallback, which
 * posts only after storing tips.
 */
package com.solrozo.app.activity;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.TipListResponse;

import de.greenrobot.event.EventBus;

class WelcomeTipsCallback extends ApiCallback<TipListResponse> {

   final WelcomeActivity activity;

    WelcomeTipsCallback(WelcomeActivity activity, Class<TipListResponse> responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(TipListResponse response) {
        super.onSuccess(response);
        // The response itself is null-checked here, as well as its list.
        if (response != null && response.items != null && response.items.size() > 0) {
            ((AppApplication) activity.getApplication()).setTips(response.items);
        }
        EventBus.getDefault().postSticky(7);
        EventBus.getDefault().postSticky(8);
    }

    @Override
    public boolean onBusinessError(TipListResponse response) {
        // This override and onStart only delegate to ApiCallback.
        return super.onBusinessError(response);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
