/*
 * Reads the header and, only on success, maps the body object to a PasswordReset.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.PasswordReset;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResetResponse extends BaseResponse {

	public PasswordReset body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			body = optObject(json, "body", PasswordReset.class);
		}
	}
	
}
