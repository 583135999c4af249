/*
 * Keeps the city wheel in step with the province wheel. While the province wheel scrolls, the city
 * wheel, cancel view and save button are disabled. Once it settles, the new province's cities are
 * loaded and the controls come back.
 */
package com.solrozo.app.dialog;

import android.widget.Button;
import android.widget.TextView;

import com.solrozo.app.view.wheel.OnWheelScrollListener;
import com.solrozo.app.view.wheel.WheelView;

import java.util.List;

class ProvinceWheelListener implements OnWheelScrollListener {
    final List provinceNames;
    final WheelView cityWheel;
    final TextView cancelView;
    final Button saveButton;
    final PersonInfoHomeDialogFragment dialog;

    ProvinceWheelListener(PersonInfoHomeDialogFragment dialog, WheelView cityWheel, TextView cancelView,
            Button saveButton, List provinceNames) {
        this.dialog = dialog;
        this.cityWheel = cityWheel;
        this.cancelView = cancelView;
        this.saveButton = saveButton;
        this.provinceNames = provinceNames;
    }

    @Override
    public void onScrollStarted(WheelView wheel) {
        cityWheel.setEnabled(false);
        cancelView.setEnabled(false);
        saveButton.setEnabled(false);
    }

    @Override
    public void onScrollFinished(WheelView wheel) {
        if (dialog.isAdded()) {
            // The settled index maps to the same position in provinceNames, which also backs the
            // province wheel's adapter; setCityList then puts the city wheel back on its first
            // entry.
            List cityNames = dialog.loadCities((String) this.provinceNames.get(wheel.getCurrentItem()));
            dialog.setCityList(cityWheel, cityNames);
            cityWheel.setEnabled(true);
            saveButton.setEnabled(true);
            cancelView.setEnabled(true);
        }
    }
}
