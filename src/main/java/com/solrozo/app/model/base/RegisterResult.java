/*
 * Holds registration output: the new user id, a nested Token parsed through optObject, and the
 * user name. Each is null when its key is absent.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册返回的信息
 */
public class RegisterResult extends JsonModel{

    /** 新注册用户id*/
    public Long    newUserId;
    /** 新注册用户令牌信息*/
    public Token   token;
    /** 注册用户昵称*/
    public String userName;

    public RegisterResult(){
    }

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.newUserId = optLong(object, "newUserId");
        this.token = optObject(object, "token", Token.class);
        this.userName = optString(object, "userName");
    }
}
