/*
 * Sends the app's version string to the server, with os fixed at 1, as an authenticated uncached
 * JSON post.
 */
package com.solrozo.app.api;

import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionApi extends BaseApi {

    public static void checkVersion(String version,ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            // Logs the version at debug level before it is added to the body.
            LogUtils.d("wwwwwwww version = " + version);
            data.put("version", version);
            data.put("os", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.VERSION_CHECK_URL, data, callback);
    }
}
