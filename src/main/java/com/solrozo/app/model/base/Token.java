/*
 * Wraps one token string read from the value key, null when that key is absent.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class Token extends JsonModel{

    /** 令牌*/
    public String value;

    public Token(){
    }

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.value = optString(object, "value");
    }
}
