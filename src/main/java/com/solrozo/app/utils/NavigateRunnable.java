package com.solrozo.app.utils;

import android.content.Intent;

import com.solrozo.app.activity.PersonCouponActivity;
import com.solrozo.app.activity.ScenicDetailActivity;

/**
 * type 1 opens ScenicDetailActivity with id as "attractionId"; type 2 opens PersonCouponActivity
 * and ignores id. Any other type does nothing.
 */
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
        Intent returnIntent = new Intent();
        switch(this.type){
            case 1:
                returnIntent.setClass(this.bridge.activity.getApplicationContext(), ScenicDetailActivity.class);
                returnIntent.putExtra("attractionId", this.id);
                this.bridge.activity.startActivity(returnIntent);
                break;
            case 2:
                returnIntent.setClass(this.bridge.activity.getApplicationContext(), PersonCouponActivity.class);
                this.bridge.activity.startActivity(returnIntent);
                break;
        }
    }
}
