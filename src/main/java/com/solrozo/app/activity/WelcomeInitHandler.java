/*
 * Runs startup setup for WelcomeActivity when a message arrives, without reading the message
 * itself. It restores the saved login into the application object, sets the client id, creates the
 * AppUpdater, and sets up and loads the response cache. It then requests the system config, and
 * SysConfigCallback carries startup on from there.
 */
package com.solrozo.app.activity;

import android.os.Handler;
import android.os.Message;

import com.solrozo.app.api.HelpApi;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.model.AppConfigResponse;
import com.solrozo.app.utils.AppUpdater;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.utils.PrefsUtil;

class WelcomeInitHandler extends Handler {

   final WelcomeActivity activity;

    WelcomeInitHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        //userName,userId,token,clientId 初始化
        activity.appApplication.setUsername(PrefsUtil.getString(activity.getApplicationContext(), "user_name", null));
        // -1 is the default when no user is saved, and the check below turns it back into a null
        // user id.
        activity.appApplication.setUserId(PrefsUtil.getLong(activity.getApplicationContext(), "user_id", -1l));
        if (activity.appApplication.getLoginUserId() == -1) {
            activity.appApplication.setUserId(null);
        }
        activity.appApplication.setToken(PrefsUtil.getString(activity.getApplicationContext(), "token", null));
        activity.appApplication.setClientId(CommonUtils.getClientId(activity.getApplicationContext()));
        //init 更新
        activity.versionManager = new AppUpdater(activity);
        // The cache is initialised and loaded before the config request is sent.
        ResponseCache cache = new ResponseCache(activity.getApplicationContext());
        cache.init();
        cache.load();
        //登陆信息准备就绪
        com.lidroid.xutils.util.LogUtils.d("=====登录信息初始化：userid：" + activity.appApplication.getLoginUserId());
        //获取系统配置
        HelpApi.getRelatedInfo(new SysConfigCallback(this, AppConfigResponse.class));
    }
}
