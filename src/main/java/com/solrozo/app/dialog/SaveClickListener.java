/*
 * On save, reads the province at the province wheel's position and the city text at the city
 * wheel's position. It hands both to the hosting activity as OnHomeSelectedListener, then closes
 * the dialog.
 */
package com.solrozo.app.dialog;

import android.view.View;

import com.solrozo.app.view.wheel.WheelView;

import java.util.List;

class SaveClickListener implements View.OnClickListener {
    final WheelView cityWheel;
    final List provinceNames;
    final WheelView provinceWheel;
    final PersonInfoHomeDialogFragment dialog;

    SaveClickListener(PersonInfoHomeDialogFragment dialog, WheelView cityWheel, List provinceNames, WheelView provinceWheel) {
        this.dialog = dialog;
        this.cityWheel = cityWheel;
        this.provinceNames = provinceNames;
        this.provinceWheel = provinceWheel;
    }

    @Override
    public void onClick(View v) {
        PersonInfoHomeDialogFragment.OnHomeSelectedListener callback = (PersonInfoHomeDialogFragment.OnHomeSelectedListener) dialog.getActivity();
        // Reads from the dialog's current cityAdapter, which setCityList replaces on each province
        // change, so the text matches the list the wheel shows.
        String city = dialog.cityAdapter.getItemText(cityWheel.getCurrentItem()).toString();
        callback.onHomeSelected((String) provinceNames.get(provinceWheel.getCurrentItem()), city);
        dialog.dismiss();
    }
}
