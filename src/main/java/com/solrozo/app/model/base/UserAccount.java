/*
 * Holds an account's user name, user id and password status code, all read from the same-named
 * JSON keys by parseJson.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户的详细信息
 */
public class UserAccount extends JsonModel {

    public String userName;
    public Long userId;
    public Integer pwdStatus;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        userName = optString(jsonObject, "userName");
        userId = optLong(jsonObject, "userId");
        pwdStatus = optInt(jsonObject, "pwdStatus");
    }
}
