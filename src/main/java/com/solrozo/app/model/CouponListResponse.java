/*
 * Reads the header and, only on success, reads the body as a list of Coupon objects into coupons.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Coupon;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponListResponse extends BaseResponse {

	public List<Coupon> coupons;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			coupons = optObjectList(json, "body", Coupon.class);
		}
	}
	
}
