/*
 * Reads the status and code from a response's header object. Subclasses call this first, and many
 * compare status with STATUS_SUCCESS before they read the body.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse extends JsonModel {

	public static final int STATUS_SUCCESS = 0;
	public static final int STATUS_FAILURE = 1;

	public Integer status;
	public Integer code;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		JSONObject header = optJsonObject(json, "header");
		status = (Integer) header.get("status");
		code = optInt(header, "code");
	}
}
