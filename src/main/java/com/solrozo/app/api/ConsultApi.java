/*
 * Opens and closes a consultation session through postAuthenticated, so each call carries the
 * user's identity fields.
 */
package com.solrozo.app.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultApi extends BaseApi {

    /**
     * 开启会话
     */
    public static void startConsult(Long attractionId, Long orderId, ApiCallback callback) {
        JSONObject params = new JSONObject();
        try {
            // The order id goes out under the key orederId.
            params.put("orederId", orderId);
            params.put("attractionId", attractionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.START_CONSULT_URL, params, callback);
    }


    /**
     * 关闭会话
     */
    public static void stopConsult(ApiCallback callback) {
        // A null body makes postAuthenticated send only the identity fields.
        postAuthenticated(ApiUrls.STOP_CONSULT_URL, null, callback);
    }
}
