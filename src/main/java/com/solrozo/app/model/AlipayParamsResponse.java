/*
 * Reads the shared header, then maps the body object to AlipayParams without first checking the
 * status.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.AlipayParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayParamsResponse extends BaseResponse {

	public AlipayParams body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", AlipayParams.class);
	}
	
}
