/*
 * Opens the folder list popup just below the bottom bar and dims the activity window behind it.
 * PopupDismissListener restores full opacity when the popup closes.
 */
package com.solrozo.app.pic;

import android.view.View;
import android.view.WindowManager;

import com.solrozo.app.R;

class DirPopupClickListener implements View.OnClickListener {
    final PicSelActivity activity;

    DirPopupClickListener(PicSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Requires initDirPopup to have run, which happens only after the scan finishes.
        activity.dirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        activity.dirPopupWindow.showAsDropDown(activity.bottomLayout, 0, 0);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha 0.3 leaves the screen at 30% opacity while the popup is showing.
        lp.alpha = .3f;
        activity.getWindow().setAttributes(lp);
    }
}
