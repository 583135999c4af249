/*
 * Closes PersonStyleActivity when clicked, by calling finish on the activity passed at
 * construction.
 */
package com.solrozo.app.activity;

import android.view.View;

class PersonStyleBackListener implements View.OnClickListener {

    final PersonStyleActivity activity;

    PersonStyleBackListener(PersonStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
