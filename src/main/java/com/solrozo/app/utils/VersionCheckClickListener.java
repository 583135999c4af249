/*
 * Confirm-button handler of the dialog from showLastVersionDialog: it sends the installed
 * versionName with a VersionCheckCallback bound to this listener, which reads updater and
 * targetView from it.
 */
package com.solrozo.app.utils;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.solrozo.app.api.VersionApi;
import com.solrozo.app.model.UpgradeInfoResponse;

class VersionCheckClickListener implements View.OnClickListener {
    final AppUpdater updater;
    final TextView targetView;
    final AlertDialog dialog;

    VersionCheckClickListener(AppUpdater updater, TextView targetView,AlertDialog alertDialog) {
        this.updater = updater;
        this.targetView=targetView;
        this.dialog=alertDialog;
    }

    @Override
    public void onClick(View view) {
        PackageInfo packageInfo = CommonUtils.getPackageInfo(this.updater.context);
        VersionApi.checkVersion(packageInfo.versionName, new VersionCheckCallback(this, UpgradeInfoResponse.class));
        // The dialog closes right after the request is sent, without waiting for the reply.
        this.dialog.dismiss();
    }
}
