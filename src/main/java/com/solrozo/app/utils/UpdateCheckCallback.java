/*
 * Handles the reply to AppUpdater.checkVersion. When the reply reports a newer version, it shows
 * the update dialog with the download URL and stores the caller's version string; otherwise it
 * does nothing.
 */
package com.solrozo.app.utils;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.UpgradeInfoResponse;

class UpdateCheckCallback extends ApiCallback<UpgradeInfoResponse> {
    final AppUpdater updater;
    final String msg;
    final String version;
    UpdateCheckCallback(AppUpdater updater,Class<UpgradeInfoResponse> responseClass, String msg,String version) {
        super(responseClass);
        this.updater=updater;
        this.msg=msg;
        this.version=version;
    }

    @Override
    public void onSuccess(UpgradeInfoResponse response) {
        super.onSuccess(response);
        if(response.body.hasNewVersion){
            this.updater.showUpdateDialog(response.body.downUrl,this.msg);
            // The stored value is the version string passed to checkVersion, not one from the
            // response, and it is written after the dialog is shown.
            PrefsUtil.putString(this.context.getApplicationContext(), PrefsUtil.KEY_SYS_NEW_VERSION,this.version);
        }
    }
}
