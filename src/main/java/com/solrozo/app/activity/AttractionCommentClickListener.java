/*
 * Opens ScenicCommentActivity for one attraction when its comment entry is tapped. It passes the
 * attraction's id, average comment score and comment count as the extras "attractionId", "score"
 * and "num". The fields are read at click time from the attraction object captured at
 * construction.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.model.base.AttractionDetail;

class AttractionCommentClickListener implements View.OnClickListener {

    final ScenicDetailActivity activity;
    final AttractionDetail attraction;

    AttractionCommentClickListener(ScenicDetailActivity activity, AttractionDetail attraction) {
        this.activity = activity;
        this.attraction = attraction;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("attractionId", attraction.attractionId);
        intent.putExtra("score", attraction.avgCommentScore);
        intent.putExtra("num", attraction.commentsNum);
        intent.setClass(activity.getApplicationContext(), ScenicCommentActivity.class);
        activity.startActivity(intent);
    }
}
