/*
 * After the scan, on the main thread, closes the loading dialog, fills the grid from the fullest
 * folder and builds the folder popup from the finished dirList.
 */
package com.solrozo.app.pic;

import android.os.Handler;
import android.os.Message;

class LoadHandler extends Handler {
    final PicSelActivity activity;

    LoadHandler(PicSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        activity.showLargestDir();
        activity.initDirPopup();

    }
}
