package com.solrozo.app.activity;

import android.view.View;

/**
 * Re-runs the activity's title bar setup on every click. It does not close the screen.
 */
class PersonStyleTitleBarListener implements View.OnClickListener {

    final PersonStyleActivity activity;

    PersonStyleTitleBarListener(PersonStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initTitleBar();
    }
}
