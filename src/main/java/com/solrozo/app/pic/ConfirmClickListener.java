/*
 * Returns the chosen image paths to the caller as an ArrayList extra under content with RESULT_OK,
 * then closes the picker. With nothing selected, the tap does nothing.
 */
package com.solrozo.app.pic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PicSelActivity activity;

    ConfirmClickListener(PicSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPaths.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("content", activity.selectedPaths);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
