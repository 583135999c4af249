/*
 * Reads the header and, only when the status is success, reads the body as a list of JourneyStop
 * objects into items.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.JourneyStop;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyStopListResponse extends BaseResponse {

	public List<JourneyStop> items;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			items = optObjectList(json, "body", JourneyStop.class);
		}
	}

}
