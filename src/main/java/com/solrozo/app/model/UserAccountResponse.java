/*
 * Reads the header, then maps the body to a UserAccount whatever the status.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountResponse extends BaseResponse {

	public UserAccount body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", UserAccount.class);
	}
	
}
