/*
 * Click listener that dismisses the one dialog it was created with; showTip puts it on the tip
 * dialog's confirm button.
 */
package com.solrozo.app.base;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final AlertDialog dialog;

    DismissClickListener(BaseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
