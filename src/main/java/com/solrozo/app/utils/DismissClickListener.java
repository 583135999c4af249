/*
 * Cancel-button handler of the update dialog; it only dismisses the dialog, so no download starts.
 */
package com.solrozo.app.utils;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AppUpdater updater;
    final AlertDialog dialog;
    DismissClickListener(AppUpdater updater, AlertDialog alertDialog) {
        this.updater = updater;
        this.dialog=alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }
}
