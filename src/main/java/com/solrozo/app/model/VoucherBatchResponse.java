/*
 * Reads the header and, only on success, reads the body as a list of VoucherDetail objects into
 * vouchers.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.VoucherDetail;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherBatchResponse extends BaseResponse {

	public Long batchId;
	public List<VoucherDetail> vouchers;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			vouchers = optObjectList(json, "body", VoucherDetail.class);
		}
	}

}
