/*
 * Reads the header, then maps the body to a RefundRecord without first checking the status.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.RefundRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundRecordResponse extends BaseResponse {

	public RefundRecord body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		body = optObject(json, "body", RefundRecord.class);
	}
	
}
