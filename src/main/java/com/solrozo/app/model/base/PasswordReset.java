/*
 * Carries a new password and the id of the user it applies to; each is null when its key is
 * absent.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordReset extends JsonModel{

    /** 新的用户密码*/
    public String  newPassword;
    /** 要更新密码的用户id*/
    public Long userId;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        newPassword = optString(object, "newPassword");
        userId = optLong(object, "userId");
    }
}
