package com.solrozo.app.activity;

import android.view.View;

/**
 * The save control returns the picked styles and closes the screen.
 */
class PersonStyleSaveListener implements View.OnClickListener {

    /**
     * The activity is kept for as long as this listener stays attached to its view.
     */
    final PersonStyleActivity activity;

    PersonStyleSaveListener(PersonStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveSelection();
    }
}
