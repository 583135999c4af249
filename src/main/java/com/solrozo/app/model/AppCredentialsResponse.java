/*
 * Reads the header and, only on success, copies four string fields out of the body object into
 * public fields.
 */
package com.solrozo.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCredentialsResponse extends BaseResponse {

	public String appKey;
	public String customerName;
	public String customerPwd;
	public String staffName;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		// On any other status these four fields are left untouched.
		if (status == STATUS_SUCCESS) {
			JSONObject body = optJsonObject(json, "body");
			appKey = optString(body, "appKey");
			customerName = optString(body, "customerName");
			customerPwd = optString(body, "customerPwd");
			staffName = optString(body, "staffName");
		}
	}

}
