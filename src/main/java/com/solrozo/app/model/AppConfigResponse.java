/*
 * Reads the shared header, then maps the body object to an AppConfig without first checking the
 * status.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigResponse extends BaseResponse {
	
	public AppConfig body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", AppConfig.class);
	}

}
