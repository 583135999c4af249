/*
 * Reads the header, then maps the body to a UserProfile without checking the status.
 */
package com.solrozo.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileResponse extends BaseResponse {

	public com.solrozo.app.model.base.UserProfile body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", com.solrozo.app.model.base.UserProfile.class);
	}
	
}
