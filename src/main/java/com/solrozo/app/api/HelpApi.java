/*
 * Sends user feedback and fetches related help info, both as authenticated JSON posts without
 * caching.
 */
package com.solrozo.app.api;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpApi extends BaseApi {

    public static void submitFeedback(String phone, String email, String content, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("phone", phone);
            data.put("email", email);
            data.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.FEEDBACK_URL, data, callback);
    }

    public static void getRelatedInfo(ApiCallback callback) {
        // With a null body, the request carries only the identity fields that postAuthenticated
        // adds.
        postAuthenticated(ApiUrls.GET_RELATED_INFO_URL, null, callback);
    }
}
