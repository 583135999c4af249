/*
 * Posts an order's orderId and createIp to WXPAY_PAY_URL through postAuthenticated; orderId is a
 * primitive long and always sent, while a null createIp is left out of the body.
 */
package com.solrozo.app.api;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayApi extends BaseApi {
    public static void pay(long orderId, String createIp, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.ORDER_ID_KEY, orderId);
            json.put(ParamKeys.CREATE_IP_KEY, createIp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.WXPAY_PAY_URL, json, apiCallback);
    }
}
