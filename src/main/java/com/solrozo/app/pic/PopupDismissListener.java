/*
 * Brings the picker window back to full opacity when the folder popup closes, undoing the 0.3 dim
 * set by DirPopupClickListener.
 */
package com.solrozo.app.pic;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PicSelActivity activity;

    PopupDismissListener(PicSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
