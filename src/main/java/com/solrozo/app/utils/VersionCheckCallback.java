package com.solrozo.app.utils;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.ObjectResponse;

/**
 * On hasNewVersion it shows the target view and starts the APK download at once.
 */
class VersionCheckCallback extends ApiCallback<ObjectResponse> {
    final VersionCheckClickListener parentListener;

    VersionCheckCallback(VersionCheckClickListener parentListener, Class<ObjectResponse> objectResponseClass) {
        super(objectResponseClass);
        this.parentListener =parentListener;
    }

    @Override
    public void onSuccess(ObjectResponse response) {
        super.onSuccess(response);
        LogUtils.d( "qqqqqqqqq versioncheck");
        if(response.body.hasNewVersion){
            parentListener.targetView.setVisibility(View.VISIBLE);
            parentListener.updater.downloadApk(response.body.downUrl);
        }
    }
}
