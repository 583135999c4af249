/*
 * Closes the home-selection dialog without reporting any choice, unlike the save path, which calls
 * back first.
 */
package com.solrozo.app.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PersonInfoHomeDialogFragment dialog;

    CancelClickListener(PersonInfoHomeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
