/*
 * On success, reads the user's name, numeric id and last login time from the body. It also reads a
 * nested Token object. Otherwise all four fields stay unset.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Token;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginResponse extends BaseResponse {

	public String userName;
	public Long userId;
	public Token token;
	public String lastLoginTime;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			JSONObject body = optJsonObject(json, "body");
			userName = optString(body, "userName");
			userId = optLong(body, "userId");
			// Mapped through the object helper, unlike the plain string and number fields around
			// it.
			token = optObject(body, "token", Token.class);
			lastLoginTime = optString(body, "lastLoginTime");
		}
	}

}
