/*
 * Reads the header and, only on success, maps the body object to an SmsRecord.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.SmsRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsRecordResponse extends BaseResponse {
	
	public SmsRecord body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			body = optObject(json, "body", SmsRecord.class);
		}
	}
	
}
