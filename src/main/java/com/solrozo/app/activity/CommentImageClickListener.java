/*
 * Opens BigImageActivity for a comment's pictures. It passes every image of that comment as the
 * "content" string list, together with the index of the tapped image.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.pic.BigImageActivity;

import java.util.ArrayList;

class CommentImageClickListener implements View.OnClickListener {

    final ScenicCommentActivity.CommentAdapter adapter;
    /**
     * This is a raw list that is sent with putStringArrayListExtra, so it must hold only strings.
     */
    final ArrayList images;
    final int index;

    CommentImageClickListener(ScenicCommentActivity.CommentAdapter adapter, ArrayList images, int index) {
        this.adapter = adapter;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, BigImageActivity.class);
        intent.putStringArrayListExtra("content", images);
        intent.putExtra("index", index);
        adapter.activity.startActivity(intent);
    }
}
