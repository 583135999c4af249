/*
 * Reads the header, then maps the body to a WxPayInfo whatever the status.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.WxPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayInfoResponse extends BaseResponse {

	public WxPayInfo body;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", WxPayInfo.class);
	}

}
