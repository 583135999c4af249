/*
 * Asks the server for Alipay payment parameters for one order. The order id and app environment go
 * into a JSON body, and postAuthenticated adds the user's id, client id, token, os type and API
 * version before posting it uncached. The parsed reply reaches the callback.
 */
package com.solrozo.app.api;

import com.lidroid.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class AlipayOrderApi extends BaseApi {
    public static void fetchAlipayParams(Long orderId, String appEnv, ApiCallback callback) {
        RequestParams params = new RequestParams();
        params.addHeader(HTTP.CONTENT_TYPE, "application/json");
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", orderId);
            data.put("appenv", appEnv);
            StringEntity entity = new StringEntity(data.toString(), ENCODING);
            params.setBodyEntity(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The body posted is data, sent under the keys orderId and appenv.
        postAuthenticated(ApiUrls.FETCH_ALIPAY_PARAMS_URL, data, callback);
    }
}
