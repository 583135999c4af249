/*
 * Handles the login check at startup. Success goes on to location and config loading. A business
 * error or a network failure clears the saved session, posts integer event 2 and starts location.
 * Only success and business error call loadAppConfig; the failure path does not.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.utils.CommonUtils;

import de.greenrobot.event.EventBus;

class WelcomeLoginCallback extends ApiCallback<BaseResponse> {

   final WelcomeActivity activity;

    WelcomeLoginCallback(WelcomeActivity activity, Class<BaseResponse> baseResponse) {
        super(baseResponse);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        activity.startLocation();
        activity.loadAppConfig();
    }

    @Override
    public boolean onBusinessError(BaseResponse response) {
        // An empty name and token with a null id overwrite the stored session.
        CommonUtils.saveUserSession(activity, "", null, "");
        EventBus.getDefault().post(2);
        activity.startLocation();
        activity.loadAppConfig();
        return super.onBusinessError(response);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        CommonUtils.saveUserSession(activity, "", null, "");
        EventBus.getDefault().post(2);
        activity.startLocation();
    }
}
