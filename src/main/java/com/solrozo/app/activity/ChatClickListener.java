/*
 * Opens ChatActivity from the scenic detail screen and passes the activity's attractionId along.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.hx.ChatActivity;

class ChatClickListener implements View.OnClickListener {

    final ScenicDetailActivity activity;

    ChatClickListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 跳转到聊天界面
        Intent intent = new Intent();
        intent.setClass(activity, ChatActivity.class);
        // The id is read from the activity at click time, so a value set after this listener was
        // created is still the one passed.
        intent.putExtra("attractionId", activity.attractionId);
        activity.startActivity(intent);
    }
}
