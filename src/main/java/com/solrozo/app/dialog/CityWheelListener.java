/*
 * While the city wheel scrolls, the province wheel, cancel view and save button are locked. This
 * keeps a save or a province change from acting on a half-scrolled city. They are unlocked when
 * the scroll ends.
 */
package com.solrozo.app.dialog;

import android.widget.Button;
import android.widget.TextView;

import com.solrozo.app.view.wheel.OnWheelScrollListener;
import com.solrozo.app.view.wheel.WheelView;

class CityWheelListener implements OnWheelScrollListener {
    final PersonInfoHomeDialogFragment dialog;
    final WheelView provinceWheel;
    final TextView cancelView;
    final Button saveButton;

    CityWheelListener(PersonInfoHomeDialogFragment dialog, WheelView provinceWheel, TextView cancelView, Button saveButton) {
        this.dialog = dialog;
        this.provinceWheel = provinceWheel;
        this.cancelView = cancelView;
        this.saveButton = saveButton;
    }

    @Override
    public void onScrollStarted(WheelView wheel) {
        provinceWheel.setEnabled(false);
        cancelView.setEnabled(false);
        saveButton.setEnabled(false);
    }

    @Override
    public void onScrollFinished(WheelView wheel) {
        // The dialog may already be detached when a scroll settles, so controls are re-enabled
        // only while it is still added.
        if (dialog.isAdded()) {
            provinceWheel.setEnabled(true);
            saveButton.setEnabled(true);
            cancelView.setEnabled(true);
        }
    }
}
