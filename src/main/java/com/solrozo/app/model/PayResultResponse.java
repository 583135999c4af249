/*
 * Reads the header and, only on success, reads the order id as a long from the body. It reads the
 * pay fee and pay type as ints.
 */
package com.solrozo.app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultResponse extends BaseResponse {

	public Long orderId;
	public Integer payFee;
	public Integer payType;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			JSONObject body = optJsonObject(json, "body");
			orderId = optLong(body, "orderId");
			payFee = optInt(body, "payFee");
			payType = optInt(body, "payType");
		}
	}
	
}
