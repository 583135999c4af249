/*
 * Handles the check started from the last-version dialog: on a newer version it reveals the
 * caller's target view and starts the download directly, with no second prompt.
 */
package com.solrozo.app.utils;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.UpgradeInfoResponse;

class VersionCheckCallback extends ApiCallback<UpgradeInfoResponse> {
    final VersionCheckClickListener parentListener;

    VersionCheckCallback(VersionCheckClickListener parentListener, Class<UpgradeInfoResponse> responseClass) {
        super(responseClass);
        this.parentListener =parentListener;
    }

    @Override
    public void onSuccess(UpgradeInfoResponse response) {
        super.onSuccess(response);
        LogUtils.d( "qqqqqqqqq versioncheck");
        if(response.body.hasNewVersion){
            parentListener.targetView.setVisibility(View.VISIBLE);
            // Uses the same updater, so its registered receiver handles installation once the
            // download completes.
            parentListener.updater.downloadApk(response.body.downUrl);
        }
    }
}
