/*
 * Reads the header, then maps the body to an Avatar whatever the status.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Avatar;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarResponse extends BaseResponse {

	public Avatar body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", Avatar.class);
	}
}
