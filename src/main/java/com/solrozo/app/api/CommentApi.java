/*
 * Comment calls for attractions. Reading a page of comments goes through postCached and marking
 * comments through postAuthenticated. Submitting a comment with photos builds its own multipart
 * body, repeats as form parts the identity fields the JSON helpers add, and is sent with post, so
 * it bypasses the response cache.
 */
package com.solrozo.app.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.utils.CommonUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentApi extends BaseApi {


    /**
     * Pages by offset and max. Since the cache key is the whole body, each page is cached
     * separately, and a page loaded again is answered from the cache.
     */
    public static void getComments(Long attractionId, int offset, int max, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("attractionId", attractionId);
            data.put("offset", offset);
            data.put("max", max);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postCached(ApiUrls.GET_COMMENTS_V3_URL, data, callback);
    }


    /**
     * Grades are truncated to whole numbers, so 4.9f is sent as "4"; driverGrade goes out under
     * the part name busGrade.
     */
    public static void submitComment(Long orderId, String comment, float atrGrade, float driverGrade, float serviceGrade, int anonymous, List<File> files, ApiCallback callback) {
        RequestParams params = new RequestParams();
        AppApplication application = AppApplication.getInstance();
        String clientId = application.getClientId();
        MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.STRICT, null, Charset.forName("UTF-8"));
        try {
            multipartEntity.addPart("userId", new StringBody("" + application.getLoginUserId()));
            // Only a null clientId triggers generation here, whereas the JSON helpers also
            // generate one when it is empty.
            if (clientId == null) {
                clientId = CommonUtils.getClientId(application);
                application.setClientId(clientId);
            }
            multipartEntity.addPart("clientId", new StringBody(application.getClientId()));
            multipartEntity.addPart("token", new StringBody(application.getToken()));
            multipartEntity.addPart("osType", new StringBody("android"));
            multipartEntity.addPart("ver", new StringBody("1"));

            multipartEntity.addPart("orderId", new StringBody("" + orderId));
            multipartEntity.addPart("comment", new StringBody(comment));

            multipartEntity.addPart("anonymous", new StringBody("" + anonymous));
            multipartEntity.addPart("busGrade", new StringBody("" + (int) driverGrade));
            multipartEntity.addPart("serviceGrade", new StringBody("" + (int) serviceGrade));
            multipartEntity.addPart("attractionGrade", new StringBody("" + (int) atrGrade));
        } catch (UnsupportedEncodingException e) {
            // An encoding failure skips the remaining text parts, but the request is still sent
            // with the parts already added.
            LogUtils.e(e.getMessage(), e);
        }

        // Each file becomes its own part under the same name, images; a null or empty list sends
        // the comment without images.
        if (files != null && files.size() > 0) {
            for (File file : files) {
                multipartEntity.addPart("images", new FileBody(file));
            }
        }
        params.setBodyEntity(multipartEntity);
        post(ApiUrls.SUBMIT_COMMENT_AND_IMAGES_URL, params, callback);

    }

    /**
     * A null commentId sends nothing and the callback is never invoked. Otherwise the single id is
     * wrapped in a one-element commentIds array.
     */
    public static void handleComments(Long commentId, ApiCallback callback) {
        if (commentId != null) {
            JSONObject data = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                array.put(commentId);
                data.put("commentIds", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postAuthenticated(ApiUrls.HANDLE_COMMENTS_URL, data, callback);
        }
    }
}
