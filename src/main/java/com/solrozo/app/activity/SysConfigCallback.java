/*
 * Applies the system config requested at startup by WelcomeInitHandler. It saves the share
 * settings and the image display flag. When the server's image version is newer than the saved
 * one, it starts downloading that image into an adImages folder. It then calls
 * versionManager.isNewerVersion with the server's lastVersion and the installed version name. When
 * that returns false, the help texts are saved and checkLoginState runs. When it returns true,
 * showLastVersionDialog runs instead and no login check starts here.
 */
package com.solrozo.app.activity;

import android.content.pm.PackageInfo;

import com.lidroid.xutils.exception.HttpException;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.UserImageApi;
import com.solrozo.app.model.AppConfigResponse;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.utils.PrefsUtil;

import java.io.File;

class SysConfigCallback extends ApiCallback<AppConfigResponse> {

   /**
    * The parent handler's activity is the WelcomeActivity that every step here writes to, and
    * AdImageDownloadCallback reaches it through this same field.
    */
   final WelcomeInitHandler parent;

    SysConfigCallback(WelcomeInitHandler handler, Class<AppConfigResponse> responseClass) {
        super(responseClass);
        this.parent = handler;
    }

    @Override
    public void onSuccess(AppConfigResponse response) {
        super.onSuccess(response);
        PackageInfo appInfo = CommonUtils.getPackageInfo(parent.activity);
        String version = appInfo.versionName;
        String versionOld = response.body.lastVersion;
        parent.activity.newVersion = response.body.newVersion;
        parent.activity.versionDesc = response.body.versionDesc;
        com.lidroid.xutils.util.LogUtils.d("=====version:" + version);
        com.lidroid.xutils.util.LogUtils.d("=====versionOld:" + versionOld);
        PrefsUtil.putString(parent.activity, "sys_share_title", response.body.shareSpec.title);
        PrefsUtil.putString(parent.activity, "sys_share_content", response.body.shareSpec.content);
        PrefsUtil.putString(parent.activity, "sys_share_image_url", response.body.shareSpec.imageUrl);
        PrefsUtil.putString(parent.activity, "sys_share_url", response.body.shareSpec.url);
        PrefsUtil.putBoolean(parent.activity, "sys_img_show", response.body.indexImgDisplay);
        // The saved image version defaults to 0, so the first positive server version triggers a
        // download. For example, saved 3 and server 4 downloads, while saved 4 and server 4 does
        // not.
        Integer imgVersion = PrefsUtil.getInteger(parent.activity, "sys_img_version", 0);
        com.lidroid.xutils.util.LogUtils.d("=======imgVersion:" + imgVersion + ";serverImgVersion:" + response.body.indexImgVersion);
        if (response.body.indexImgVersion > imgVersion) {
            // The folder sits under the app storage directory and is created only when it is
            // missing.
            File fileImagesDir = new File(CommonUtils.getAppStorageDir(parent.activity).getAbsolutePath() + File.separator + "adImages");
            boolean isExist = fileImagesDir.exists();
            if (!isExist) {
                fileImagesDir.mkdirs();
            }
            File file = null;
            // Only the extension check uses the lowercased URL; the file name hash and the
            // download use the URL as received.
            String imageUrl = response.body.indexImgUrl.toLowerCase();
            // PNG URLs keep .png, while jpg, jpeg and every other ending are saved as .jpg.
            if (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".jpeg")) {
                // The name is the MD5 of the URL followed by the version, so a new version of the
                // same URL gets a new file name.
                file = new File(fileImagesDir.getPath() + File.separator + CommonUtils.md5(response.body.indexImgUrl + response.body.indexImgVersion) + ".jpg");
            } else if (imageUrl.endsWith(".png")) {
                file = new File(fileImagesDir.getPath() + File.separator + CommonUtils.md5(response.body.indexImgUrl + response.body.indexImgVersion) + ".png");
            } else {
                file = new File(fileImagesDir.getPath() + File.separator + CommonUtils.md5(response.body.indexImgUrl + response.body.indexImgVersion) + ".jpg");
            }
            // This method does not wait for the download to finish. The image preferences are
            // written later, and only on success, by AdImageDownloadCallback.
            UserImageApi.download(response.body.indexImgUrl, file, new AdImageDownloadCallback(this, response));
        }
        // lastVersion comes first and the installed version name second in this call.
        if (!parent.activity.versionManager.isNewerVersion(versionOld, version)) {
            PrefsUtil.putString(parent.activity, "sys_customtel", response.body.customTel);
            PrefsUtil.putString(parent.activity, "sys_aboutus", response.body.aboutUs);
            PrefsUtil.putString(parent.activity, "sys_guide", response.body.userGuide);
            PrefsUtil.putString(parent.activity, "sys_problem", response.body.frequentlyQuestions);
            parent.activity.checkLoginState(parent.activity.appApplication);
        } else {
            parent.activity.versionManager.showLastVersionDialog(version, parent.activity.downloadText);
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        // A failed config request saves nothing but still continues to the login check, so startup
        // goes on without the config.
        parent.activity.checkLoginState(parent.activity.appApplication);
    }
}
