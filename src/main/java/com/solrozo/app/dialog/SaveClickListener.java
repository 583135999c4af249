package com.solrozo.app.dialog;

import android.view.View;

import com.solrozo.app.view.wheel.WheelView;

import java.util.List;

/**
 * Reports the chosen home to the host activity and then closes the dialog.
 */
class SaveClickListener implements View.OnClickListener {
    final WheelView provinceWheel;
    final List provinceNames;
    final WheelView cityWheel;
    final PersonInfoHomeDialogFragment dialog;

    SaveClickListener(PersonInfoHomeDialogFragment dialog, WheelView provinceWheel, List provinceNames, WheelView cityWheel) {
        this.dialog = dialog;
        this.provinceWheel = provinceWheel;
        this.provinceNames = provinceNames;
        this.cityWheel = cityWheel;
    }

    @Override
    public void onClick(View v) {
        // The host activity must implement OnHomeSelectedListener, otherwise this cast throws.
        PersonInfoHomeDialogFragment.OnHomeSelectedListener callback = (PersonInfoHomeDialogFragment.OnHomeSelectedListener) dialog.getActivity();
        String city = dialog.cityAdapter.getItemText(provinceWheel.getCurrentItem()).toString();
        callback.onHomeSelected((String) provinceNames.get(cityWheel.getCurrentItem()), city);
        dialog.dismiss();
    }
}
