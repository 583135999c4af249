/*
 * Reads the header and, only on success, reads the body as a list of Tip objects into items.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Tip;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TipListResponse extends BaseResponse {

	public List<Tip> items;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			items = optObjectList(json, "body", Tip.class);
		}
	}

	public void clear() {
	}

}
