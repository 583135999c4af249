/*
 * Ends the guide. It saves the installed version code to preferences, then opens MainActivity and
 * finishes the guide so that Back does not return to it.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.utils.PrefsUtil;

class GuideStartClickListener implements View.OnClickListener {

   final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // versionCode is boxed to Long because it is saved as a long preference.
        PrefsUtil.putLong(activity.getApplicationContext(), "version_code", Long.valueOf(CommonUtils.getPackageInfo(activity).versionCode));
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
