/*
 * Carries out a navigation request from page JavaScript. Type 1 opens the scenic detail screen
 * with id as the "attractionId" extra. Type 2 opens the coupon screen and ignores id, and any
 * other type does nothing.
 */
package com.solrozo.app.utils;

import android.content.Intent;

import com.solrozo.app.activity.PersonCouponActivity;
import com.solrozo.app.activity.ScenicDetailActivity;

class NavigateRunnable implements Runnable {
    final WebJsInterface bridge;
    final int type;
    final long id;

    NavigateRunnable(final WebJsInterface bridge,final  int type,final  long id) {
        this.bridge = bridge;
        this.type = type;
        this.id = id;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        switch(this.type){
            case 1:
                // The application context only names the target class; startActivity is called on
                // the activity, so no new-task flag is needed.
                intent.setClass(this.bridge.activity.getApplicationContext(), ScenicDetailActivity.class);
                intent.putExtra("attractionId", this.id);
                this.bridge.activity.startActivity(intent);
                break;
            case 2:
                intent.setClass(this.bridge.activity.getApplicationContext(), PersonCouponActivity.class);
                this.bridge.activity.startActivity(intent);
                break;
        }
    }
}
