/*
 * Shared request plumbing for the API classes. One static HttpUtils sends every request, and the
 * helpers differ in how the body is built. postAuthenticated and postCached add the logged-in
 * user's identity fields to a JSON body and hand it to postJson, which either answers from
 * ResponseCache or posts the body. post sends prebuilt RequestParams as they are, and downloadFile
 * writes a URL to a file. Replies arrive through an ApiCallback, which postJson primes with the
 * body string and url so that a later successful reply can be cached.
 */
package com.solrozo.app.api;

import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.utils.CommonUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApi {

    /**
     * Static and shared by every API class, so any configuration set on it applies to all
     * requests.
     */
    protected static HttpUtils httpUtils = new HttpUtils();

    protected static final String ENCODING = "utf-8";

    /**
     * Sent as the ver field by postAuthenticated and postCached.
     */
    protected static final int API_VERSION = 1;

    /**
     * Sends params unchanged and adds no identity fields; the callback's params and url are not
     * set here.
     */
    protected static void post(String urlPath, RequestParams params, ApiCallback callback) {
        httpUtils.send(HttpRequest.HttpMethod.POST, urlPath, params, callback);
    }

    /**
     * The string from jsonObject.toString() is both the request entity and the cache key, so a
     * lookup hits only for an identical body at the same url.
     */
    protected static void postJson(String urlPath, boolean cache, JSONObject jsonObject, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.addHeader(HTTP.CONTENT_TYPE, "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), ENCODING));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.d("=====postJson:url:" + urlPath);
        // With caching, a stored response for the same url and params is delivered without a request
        if (cache) {
            ResponseCache responseCache = new ResponseCache(callback.context);
            String response = responseCache.getCachedResponse(jsonObject.toString(), urlPath);
            responseCache.close();
            // Enabled before the lookup result is known, so on a miss the successful network reply
            // is stored for next time.
            callback.enableCache();
            if (!TextUtils.isEmpty(response)) {
                try {
                    // modelClass needs an accessible no-arg constructor; if instantiation or
                    // parsing fails, the cached response is dropped and a fresh request is sent
                    // below.
                    BaseResponse baseResponse = (BaseResponse) callback.modelClass.newInstance();
                    baseResponse.parseJson(new JSONObject(response));
                    // A hit is delivered synchronously on the caller's thread and no network
                    // request is made, so the stored copy is not refreshed.
                    callback.onSuccess(baseResponse);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    response = null;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    response = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                    response = null;
                }
            }
            // Reached on a miss, or when the cached copy failed to parse. The callback gets the
            // key before sending so that its onSuccess can save the reply.
            if (TextUtils.isEmpty(response)) {
                callback.setParams(jsonObject.toString());
                callback.setUrl(urlPath);
                httpUtils.send(HttpRequest.HttpMethod.POST, urlPath, params, callback);
            }
        } else {
            callback.setParams(jsonObject.toString());
            callback.setUrl(urlPath);
            httpUtils.send(HttpRequest.HttpMethod.POST, urlPath, params, callback);
        }
    }

    /**
     * Adds userId, clientId, token, osType and ver to the given object in place, or to a new
     * object when it is null, and posts it uncached. An empty clientId is generated by CommonUtils
     * and stored on the application, so later calls reuse it.
     */
    protected static void postAuthenticated(String urlPath, JSONObject jsonObject, ApiCallback callback) {
        AppApplication application = AppApplication.getInstance();
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            String clientId = application.getClientId();
            jsonObject.put("userId", application.getLoginUserId());
            if (TextUtils.isEmpty(clientId)) {
                clientId = CommonUtils.getClientId(application);
                application.setClientId(clientId);
            }
            jsonObject.put("clientId", application.getClientId());
            jsonObject.put("token", application.getToken());
            jsonObject.put("osType", "android");
            jsonObject.put("ver", API_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postJson(urlPath, false, jsonObject, callback);
    }

    /**
     * Adds the same identity fields as postAuthenticated but posts with caching on. The token is
     * part of the body and so of the cache key, which means a new token gives a cache miss.
     */
    protected static void postCached(String urlPath, JSONObject jsonObject, ApiCallback callback) {
        AppApplication application = AppApplication.getInstance();
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            String clientId = application.getClientId();
            jsonObject.put("userId", application.getLoginUserId());
            if (TextUtils.isEmpty(clientId)) {
                clientId = CommonUtils.getClientId(application);
                application.setClientId(clientId);
            }
            jsonObject.put("clientId", application.getClientId());
            jsonObject.put("token", application.getToken());
            jsonObject.put("osType", "android");
            jsonObject.put("ver", API_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postJson(urlPath, true, jsonObject, callback);
    }

    /**
     * Downloads urlPath into file's path through the shared client with no request params and
     * reports to the callback.
     */
    protected static void downloadFile(String urlPath, JSONObject jsonObject, File file, RequestCallBack<File> callback) {
        httpUtils.download(urlPath, file.getPath(), null, true, false, callback);
    }
}
