/*
 * On success, reads a VoucherDetail list from the vouchers key inside the body object, not from
 * body itself.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.VoucherDetail;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherGroupResponse extends BaseResponse {

	public List<VoucherDetail> vouchers;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			vouchers = optObjectList(optJsonObject(json,"body"), "vouchers", VoucherDetail.class);
		}
	}

}
