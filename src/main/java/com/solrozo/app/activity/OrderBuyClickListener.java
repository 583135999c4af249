/*
 * Starts checkout from the scenic detail screen. With no ticket chosen it shows a toast, and a
 * user who is not logged in is sent to OrderLoginActivity. For a logged-in user the token is
 * verified first, and PreOrderCallback then continues either to the order form or back to login.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.BaseResponse;

class OrderBuyClickListener implements View.OnClickListener {

    final ScenicDetailActivity activity;

    OrderBuyClickListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.ticketCount < 1) {
            Toast.makeText(activity, "请选择需要购买的套票", Toast.LENGTH_SHORT).show();
        } else {
            // 登录验证
            final AppApplication appContext = (AppApplication) activity.getApplicationContext();
            // Logs the user id and client id that the token check relies on.
            LogUtils.d("===token是否过期验证参数：userId:" + appContext.getLoginUserId() + ",clientId:" + appContext.getClientId());
            if (!appContext.isLoggedIn()) {
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), OrderLoginActivity.class);
                activity.startActivity(intent);
            } else {
                // The listener itself is passed so the callback can reach the activity's ticket
                // counts, dates and selected day.
                UserApi.verifyToken(new PreOrderCallback(this, BaseResponse.class));
            }
        }
    }
}
