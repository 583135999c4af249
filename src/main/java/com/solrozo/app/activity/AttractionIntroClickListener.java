/*
 * Opens the attraction's introduction page in AppWebViewActivity. It joins the attraction's
 * relative page path to the API base URL with a slash and passes a localized title with it.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiUrls;
import com.solrozo.app.model.base.AttractionDetail;

class AttractionIntroClickListener implements View.OnClickListener {

    final ScenicDetailActivity activity;
    final AttractionDetail attraction;

    AttractionIntroClickListener(ScenicDetailActivity activity, AttractionDetail attraction) {
        this.activity = activity;
        this.attraction = attraction;
    }

    @Override
    public void onClick(View view) {
        String url = attraction.attractionPage;
        Intent intent = new Intent();
        // Example: a base B and a page path p/1.html give B/p/1.html. The path is expected to be
        // relative, since a leading slash would produce a double slash.
        url = ApiUrls.API_BASE_URL + "/" + url;
        intent.putExtra("url", url);
        intent.putExtra("title", activity.getResources().getString(R.string.app_title_scenic_intro));
        intent.setClass(activity, AppWebViewActivity.class);
        activity.startActivity(intent);
    }
}
