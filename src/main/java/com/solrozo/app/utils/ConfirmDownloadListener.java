/*
 * Confirm-button handler of the update dialog: it starts the download of the URL captured at
 * construction, then closes the dialog.
 */
package com.solrozo.app.utils;

import android.app.AlertDialog;
import android.view.View;

class ConfirmDownloadListener implements View.OnClickListener {
    final AppUpdater updater;
    final String apkUrl;
    final AlertDialog dialog;
    ConfirmDownloadListener(AppUpdater updater, String apkUrl, AlertDialog alertDialog) {
        this.updater = updater;
        this.apkUrl = apkUrl;
        this.dialog=alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.updater.downloadApk(this.apkUrl);
        // The download continues in DownloadManager after the dialog closes.
        dialog.dismiss();
    }
}
