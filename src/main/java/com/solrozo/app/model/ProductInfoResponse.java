package com.solrozo.app.model;

import com.solrozo.app.model.base.UserProfile2;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfoResponse extends BaseResponse {

	public UserProfile2 body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		// The body is parsed regardless of the status.
		body = optObject(json, "body", UserProfile2.class);
	}
	
}
