/*
 * Reads the header and, only on success, maps the whole body object to a single OrderDetail.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.OrderDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailBodyResponse extends BaseResponse {

	public OrderDetail body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			body = optObject(json, "body", OrderDetail.class);
		}
	}
	
}
