/*
 * Reads the header, then maps the body to a PlaceInfo without first checking the status.
 */
package com.solrozo.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceInfoResponse extends BaseResponse {
	public com.solrozo.app.model.base.PlaceInfo body;
	
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", com.solrozo.app.model.base.PlaceInfo.class);
	}
	
}
