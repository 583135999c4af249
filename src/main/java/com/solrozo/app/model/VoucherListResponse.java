/*
 * Reads the header and, only on success, reads the body as a list of Voucher objects.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Voucher;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherListResponse extends BaseResponse {

	public List<Voucher> vouchers;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			vouchers = optObjectList(json, "body", Voucher.class);
		}
	}

}
