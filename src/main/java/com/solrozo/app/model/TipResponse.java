/*
 * Reads the header and, only on success, maps the body object to a single Tip.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Tip;

import org.json.JSONException;
import org.json.JSONObject;

public class TipResponse extends BaseResponse {

	public Tip body;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			body = optObject(json, "body", Tip.class);
		}
	}

}
