/*
 * Finishes the location step of WelcomeActivity's startup. On success, the returned coordinates
 * and place name go into the application object and are saved as the last known values. On a
 * network failure, the saved values are restored instead. Success, business error and failure all
 * end with gotoNextPage, so startup goes on whether or not a place was found.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.PlaceInfoResponse;
import com.solrozo.app.utils.PrefsUtil;

class WelcomeLocationCallback extends ApiCallback<PlaceInfoResponse> {

   final WelcomeActivity.WelcomeLocationListener listener;

    WelcomeLocationCallback(WelcomeActivity.WelcomeLocationListener listener, Class<PlaceInfoResponse> responseClass) {
        super(responseClass);
        this.listener = listener;
    }

    @Override
    public void onSuccess(PlaceInfoResponse response) {
        super.onSuccess(response);
        listener.activity.appApplication.setLatitude(response.body.latitude);
        listener.activity.appApplication.setLongitude(response.body.longitude);
        listener.activity.appApplication.setAddName(response.body.name);
        // The values are read back from the application object after being set, so preferences
        // hold exactly what was just stored.
        PrefsUtil.putDouble(listener.activity.getApplicationContext(), "last_latitude", listener.activity.appApplication.getLatitude());
        PrefsUtil.putDouble(listener.activity.getApplicationContext(), "last_longitude", listener.activity.appApplication.getLongitude());
        // A null name removes the entry, so a later failed lookup restores the empty default.
        PrefsUtil.putString(listener.activity.getApplicationContext(), "last_add_name", listener.activity.appApplication.getAddName());
        listener.activity.gotoNextPage();
    }

    @Override
    public boolean onBusinessError(PlaceInfoResponse response) {
        // A business error moves on without touching the stored place, so the application object
        // keeps whatever it held before.
        listener.activity.gotoNextPage();
        return super.onBusinessError(response);
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        // When nothing was saved, the name falls back to an empty string and both coordinates fall
        // back to null.
        listener.activity.appApplication.setAddName(PrefsUtil.getString(listener.activity.getApplicationContext(), "last_add_name", ""));
        listener.activity.appApplication.setLatitude(PrefsUtil.getDouble(listener.activity.getApplicationContext(), "last_latitude", null));
        listener.activity.appApplication.setLongitude(PrefsUtil.getDouble(listener.activity.getApplicationContext(), "last_longitude", null));
        listener.activity.gotoNextPage();
    }
}
