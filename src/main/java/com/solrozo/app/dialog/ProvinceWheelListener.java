package com.solrozo.app.dialog;

import android.widget.Button;
import android.widget.TextView;

import com.solrozo.app.view.wheel.OnWheelScrollListener;
import com.solrozo.app.view.wheel.WheelView;

import java.util.List;

/**
 * Reloads the city wheel when the province wheel stops.
 */
class ProvinceWheelListener implements OnWheelScrollListener {
    final List cityNames;
    final WheelView cityWheel;
    final TextView tagView;
    final Button saveButton;
    final PersonInfoHomeDialogFragment dialog;

    ProvinceWheelListener(PersonInfoHomeDialogFragment dialog, WheelView cityWheel, TextView tagView,
            Button saveButton, List cityNames) {
        this.dialog = dialog;
        this.cityWheel = cityWheel;
        this.tagView = tagView;
        this.saveButton = saveButton;
        this.cityNames = cityNames;
    }

    /**
     * Disables city, cancel and save while scrolling, so nothing acts on a city list that is about
     * to be replaced.
     */
    @Override
    public void onScrollStarted(WheelView wheel) {
        cityWheel.setEnabled(false);
        tagView.setEnabled(false);
        saveButton.setEnabled(false);
    }

    @Override
    public void onScrollFinished(WheelView wheel) {
        // The scroll can finish after the dialog is dismissed. Skipping the work then avoids using
        // getResources on a detached fragment.
        if (dialog.isAdded()) {
            List cityNames = dialog.loadCities((String) this.cityNames.get(wheel.getCurrentItem()));
            dialog.setCityList(cityWheel, cityNames);
            cityWheel.setEnabled(true);
            saveButton.setEnabled(true);
            tagView.setEnabled(true);
        }
    }
}
