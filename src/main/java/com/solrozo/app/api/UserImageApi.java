/*
 * Uploads a profile image as a multipart form and downloads files to a local path.
 */
package com.solrozo.app.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class UserImageApi extends BaseApi {
    /**
     * Credentials come from the caller rather than the application, and no osType is sent. The
     * request goes through plain post, bypassing the JSON helpers.
     */
    public static void uploadHeadImg(Long userId, String clientId, String token, File imgFile, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", "" + userId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("headImg", imgFile);
        params.addBodyParameter("ver", "1");
        post(ApiUrls.UPLOAD_HEAD_IMG_URL, params, callback);
    }

    public static void download(String urlPath, File file, RequestCallBack<File> callback) {
        // No JSON body is passed.
        downloadFile(urlPath, null, file, callback);
    }
}
