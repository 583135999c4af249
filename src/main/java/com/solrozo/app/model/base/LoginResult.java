/*
 * Holds login output: the user name, the user id, a nested Token and the last login time.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult extends JsonModel{

    /** 昵称*/
    public String userName;
    /** 用户id*/
    public Long   userId;
    /** 令牌*/
    public Token  token;
    /** 上次登陆时间*/
    public String lastLoginTime;

    public LoginResult(){
    }

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.userName = optString(object, "userName");
        this.userId = optLong(object, "userId");
        // token is parsed into a Token by optObject and is null if the key is absent.
        this.token = optObject(object, "token", Token.class);
        // The key read for lastLoginTime is lastLoginTimeLogin.
        this.lastLoginTime = optString(object, "lastLoginTimeLogin");
    }
}
