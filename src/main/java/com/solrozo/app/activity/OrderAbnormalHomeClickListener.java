/*
 * Returns to MainActivity on click. FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
 * existing MainActivity in the task, including this detail screen.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

class OrderAbnormalHomeClickListener implements View.OnClickListener {

   final OrderAbnormalDetailActivity activity;

    OrderAbnormalHomeClickListener(OrderAbnormalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        //首页
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
