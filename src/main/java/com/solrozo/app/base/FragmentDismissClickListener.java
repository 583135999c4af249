/*
 * Click listener that dismisses the dialog it was built with; BaseFragmentActivity.showTip
 * attaches it to the tip's confirm button.
 */
package com.solrozo.app.base;

import android.app.AlertDialog;
import android.view.View;

class FragmentDismissClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;
    final AlertDialog dialog;

    FragmentDismissClickListener(BaseFragmentActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
