/*
 * On success, copies five page text and link strings from the body into fields. It also maps the
 * body's shareSpec object to a Share.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Share;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于获取分享信息返回的model
 *
 */
public class ShareInfoResponse extends BaseResponse{
	/**
	 * These strings stay unset unless the status is success.
	 */
	public String pageTitle;
	public String buttonInfo;
	public String summaryDesc;
	public String detailDesc;
	public String ruleUrl;
	/**
	 * Read from the body key shareSpec, not from share as in the order detail.
	 */
	public Share shareSpec;
	
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if(status == STATUS_SUCCESS) {
			JSONObject body = optJsonObject(json, "body");
			pageTitle = optString(body, "pageTitle");
			buttonInfo = optString(body, "buttonInfo");
			summaryDesc = optString(body, "summaryDesc");
			detailDesc = optString(body, "detailDesc");
			ruleUrl = optString(body, "ruleUrl");
			shareSpec = optObject(body, "shareSpec", Share.class);
		}
	}
}
