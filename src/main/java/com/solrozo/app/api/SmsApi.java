/*
 * Requests an SMS code by posting the phone number, the only field, through postAuthenticated; a
 * null number leaves the body empty.
 */
package com.solrozo.app.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsApi extends BaseApi {
    //发送验证码
    public static void sendAuthCode(String phoneNumber, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.PHONE_NUMBER_KEY, phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.SEND_AUTH_CODE_URL, json, apiCallback);
    }
}
