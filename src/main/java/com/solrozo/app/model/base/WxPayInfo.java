/*
 * Holds the WeChat Pay parameters for one payment request, read field by field from a JSON object.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付信息
 */
public class WxPayInfo extends JsonModel {

    public String appid;
    public String partnerId;
    public String prepayId;
    public String packageName;
    public String nonceStr;
    public String timestamp;
    public String sign;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        appid = optString(jsonObject, "appid");
        // These JSON keys are all lower case (partnerid, prepayid, noncestr), unlike the camelCase
        // field names, so the key strings must stay as they are.
        partnerId = optString(jsonObject, "partnerid");
        prepayId = optString(jsonObject, "prepayid");
        // package is a Java keyword, so its value is stored in packageName.
        packageName = optString(jsonObject, "package");
        nonceStr = optString(jsonObject, "noncestr");
        timestamp = optString(jsonObject, "timestamp");
        sign = optString(jsonObject, "sign");
    }
}
