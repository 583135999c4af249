/*
 * On success, maps the body to an AttractionDetail. It then removes three keys from the input body
 * before logging it.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.AttractionDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailResponse extends BaseResponse {

	public AttractionDetail body;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			body = optObject(json, "body", AttractionDetail.class);
			// Runs after the mapping, so body keeps these fields, but the caller's JSONObject
			// loses them.
			json.getJSONObject("body").remove("prompt");
			json.getJSONObject("body").remove("additionContents");
			json.getJSONObject("body").remove("ticketList");
			com.lidroid.xutils.util.LogUtils.d("======HttpProductDetail:"+json);
		}
	}
	
}
