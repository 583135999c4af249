/*
 * Holds the alipayParam string from a JSON object, left null when that key is missing or JSON
 * null.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayParams extends JsonModel{

    /** 支付宝参数字符串*/
    public String alipayParam;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.alipayParam = optString(object, "alipayParam");
    }
}
