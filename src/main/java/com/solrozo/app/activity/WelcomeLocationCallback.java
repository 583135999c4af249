package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.PlaceInfoResponse;
import com.solrozo.app.utils.PrefsUtil;

/**
 * Stores the resolved location, falling back to the last saved one, and always moves on to the
 * next page.
 */
class WelcomeLocationCallback extends ApiCallback<PlaceInfoResponse> {

   final WelcomeActivity.WelcomeLocationListener holder;

    WelcomeLocationCallback(WelcomeActivity.WelcomeLocationListener holder, Class<PlaceInfoResponse> hotelDetailResponse) {
        super(hotelDetailResponse);
        this.holder = holder;
    }

    @Override
    public void onSuccess(PlaceInfoResponse response) {
        super.onSuccess(response);
        holder.activity.appApplication.setLatitude(response.body.latitude);
        holder.activity.appApplication.setLongitude(response.body.longitude);
        holder.activity.appApplication.setAddName(response.body.name);
        // Saved so a later failed lookup can restore this location.
        PrefsUtil.putDouble(holder.activity.getApplicationContext(), "last_latitude", holder.activity.appApplication.getLatitude());
        PrefsUtil.putDouble(holder.activity.getApplicationContext(), "last_longitude", holder.activity.appApplication.getLongitude());
        // A null name removes the entry, so a later failed lookup restores the empty default.
        PrefsUtil.putString(holder.activity.getApplicationContext(), "last_add_name", holder.activity.appApplication.getAddName());
        holder.activity.gotoNextPage();
    }

    @Override
    public boolean onBusinessError(PlaceInfoResponse response) {
        holder.activity.gotoNextPage();
        return super.onBusinessError(response);
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        holder.activity.appApplication.setAddName(PrefsUtil.getString(holder.activity.getApplicationContext(), "last_add_name", ""));
        // A null default leaves the coordinates null when no location was ever saved.
        holder.activity.appApplication.setLatitude(PrefsUtil.getDouble(holder.activity.getApplicationContext(), "last_latitude", null));
        holder.activity.appApplication.setLongitude(PrefsUtil.getDouble(holder.activity.getApplicationContext(), "last_longitude", null));
        holder.activity.gotoNextPage();
    }
}
