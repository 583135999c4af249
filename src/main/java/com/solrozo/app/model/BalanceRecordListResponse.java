/*
 * Reads the header and, only when the status is success, reads the body as a list of BalanceRecord
 * items. Otherwise items stays unset.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.BalanceRecord;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceRecordListResponse extends BaseResponse {

	public List<BalanceRecord> items;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			items = optObjectList(json, "body", BalanceRecord.class);
		}
	}
	
}
