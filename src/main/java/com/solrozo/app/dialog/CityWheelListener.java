package com.solrozo.app.dialog;

import android.widget.Button;
import android.widget.TextView;

import com.solrozo.app.view.wheel.OnWheelScrollListener;
import com.solrozo.app.view.wheel.WheelView;

/**
 * While the city wheel scrolls, the other controls are disabled and then re-enabled when it stops.
 */
class CityWheelListener implements OnWheelScrollListener {
    final PersonInfoHomeDialogFragment dialog;
    final WheelView cityWheel;
    final TextView tagView;
    final Button saveButton;

    CityWheelListener(PersonInfoHomeDialogFragment dialog, WheelView cityWheel, TextView tagView, Button saveButton) {
        this.dialog = dialog;
        this.cityWheel = cityWheel;
        this.tagView = tagView;
        this.saveButton = saveButton;
    }

    @Override
    public void onScrollStarted(WheelView wheel) {
        cityWheel.setEnabled(false);
        tagView.setEnabled(false);
        saveButton.setEnabled(false);
    }

    @Override
    public void onScrollFinished(WheelView wheel) {
        // This is skipped once the dialog is no longer added.
        if (dialog.isAdded()) {
            cityWheel.setEnabled(true);
            saveButton.setEnabled(true);
            tagView.setEnabled(true);
        }
    }
}
