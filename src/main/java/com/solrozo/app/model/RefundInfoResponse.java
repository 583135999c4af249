/*
 * Reads the header, then maps the body to a RefundInfo without checking the status.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.RefundInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundInfoResponse extends BaseResponse {
	public RefundInfo body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", RefundInfo.class);
	}
}
