/*
 * Shows the attraction's tips text in AppWebViewActivity with a localized tips title. The text
 * itself goes in the "content" extra, not a URL.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.model.base.AttractionDetail;

class AttractionTipsClickListener implements View.OnClickListener {

    final ScenicDetailActivity activity;
    final AttractionDetail attraction;

    AttractionTipsClickListener(ScenicDetailActivity activity, AttractionDetail attraction) {
        this.activity = activity;
        this.attraction = attraction;
    }

    @Override
    public void onClick(View view) {
        // A null or empty prompt makes the tap do nothing, so no blank page is opened.
        if (TextUtils.isEmpty(attraction.prompt))
            return;
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), AppWebViewActivity.class);
        intent.putExtra("content", attraction.prompt);
        intent.putExtra("title", activity.getResources().getString(R.string.app_title_scenic_tips));
        activity.startActivity(intent);
    }
}
