/*
 * Reads the header and, only on success, maps the body object to a LoginResult. Otherwise body
 * stays unset.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultResponse extends BaseResponse {

	public LoginResult body;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			body = optObject(json, "body", LoginResult.class);
		}
	}

}
