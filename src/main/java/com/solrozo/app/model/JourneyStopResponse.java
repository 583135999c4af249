/*
 * Reads the header and, only on success, maps the body object to a single JourneyStop.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.JourneyStop;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyStopResponse extends BaseResponse {

	public JourneyStop body;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			body = optObject(json, "body", JourneyStop.class);
		}
	}

}
