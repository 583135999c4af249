/*
 * Wraps one head image address read from the headImg key, null when that key is absent or JSON
 * null.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头像实体
 */
public class Avatar extends JsonModel{

    /** 头像地址*/
    public String headImg;

    public Avatar(){
    }

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        headImg = optString(object, "headImg");
    }
}
