/*
 * Reads the header, then maps the body to an UpgradeInfo without first checking the status.
 */
package com.solrozo.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeInfoResponse extends BaseResponse {

	public com.solrozo.app.model.base.UpgradeInfo body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", com.solrozo.app.model.base.UpgradeInfo.class);
	}
	
}
