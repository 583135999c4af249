/*
 * Opens the dialer prefilled with an attraction's customer service number when its view is
 * clicked. Nothing happens if the number is null or empty.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.solrozo.app.model.base.AttractionDetail;

/**
 * Opens the dialer with the attraction's customer service number.
 */
class CustomTelClickListener implements View.OnClickListener {

    final ScenicDetailActivity activity;
    final AttractionDetail attraction;

    CustomTelClickListener(ScenicDetailActivity activity, AttractionDetail attraction) {
        this.activity = activity;
        this.attraction = attraction;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(attraction.customTel)) {
            // Hyphens are stripped, so "400-123-4567" becomes tel:4001234567. ACTION_DIAL only
            // fills in the dialer and does not place the call.
            activity.startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + attraction.customTel.replace("-", ""))));
        }
    }
}
