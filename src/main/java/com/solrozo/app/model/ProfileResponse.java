/*
 * Reads the header, then maps the body to a Profile whatever the status.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Profile;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponse extends BaseResponse {

	public Profile body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", Profile.class);
	}
	
}
