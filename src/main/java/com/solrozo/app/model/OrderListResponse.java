/*
 * On success, reads total and an OrderDetail list named orders from the body object.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.OrderDetail;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListResponse extends BaseResponse {
	public Integer total;
	public List<OrderDetail> orders;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			// Unlike the opt helpers, getJSONObject throws JSONException when body is missing or
			// is not an object.
			JSONObject body = json.getJSONObject("body");
			total = optInt(body, "total");
			orders = optObjectList(body, "orders",
					OrderDetail.class);
		}
	}

}
