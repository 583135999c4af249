/*
 * Handles the result of the image download that SysConfigCallback starts when the server reports a
 * newer image version. Only a successful download saves the image URL and version to preferences,
 * so after a failure the saved version stays older and the next config response starts the
 * download again.
 */
package com.solrozo.app.activity;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.model.AppConfigResponse;
import com.solrozo.app.utils.PrefsUtil;

import java.io.File;

class AdImageDownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {

   final SysConfigCallback parent;
    final AppConfigResponse data;

    AdImageDownloadCallback(SysConfigCallback callback, AppConfigResponse response) {
        super();
        this.parent = callback;
        this.data = response;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> response) {
        com.lidroid.xutils.util.LogUtils.d("=====下载成功");
        // The preferences context is reached through parent.parent.activity, the WelcomeActivity
        // held by WelcomeInitHandler.
        PrefsUtil.putString(parent.parent.activity, "sys_img_url", data.body.indexImgUrl);
        PrefsUtil.putInteger(parent.parent.activity, "sys_img_version", data.body.indexImgVersion);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        com.lidroid.xutils.util.LogUtils.d("=====下载失败:" + error.getExceptionCode() + ";" + error.getMessage());
    }
}
