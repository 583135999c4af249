/*
 * Click handler that forwards every click to the activity's clearHistory, whichever view was
 * clicked.
 */
package com.solrozo.app.baidumap;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final LocationInputActivity activity;

    ClearHistoryClickListener(LocationInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearHistory();
    }
}
