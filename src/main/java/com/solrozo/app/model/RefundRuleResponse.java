/*
 * On success, reads three boolean permissions from the body's nested option object. It also reads
 * a coupon and a list of prompt strings from the body itself.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Coupon;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundRuleResponse extends BaseResponse {
	public Boolean canChangeLocation;// 是否可以改签场地
	public Boolean canChangeDetour;// 是否可以改签绕道
	public Boolean canRefund;// 是否可以退款
	public Coupon coupon;
	public List<String> prompts;// 提示语

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			JSONObject body = optJsonObject(json, "body");
			// The three flags sit one level deeper than coupon and prompts, under option rather
			// than directly in body.
			JSONObject option = optJsonObject(body, "option");
			canChangeLocation = optBoolean(option, "canChangeLocation");
			canChangeDetour = optBoolean(option, "canChangeDetour");
			canRefund = optBoolean(option, "canRefund");
			coupon = optObject(body, "coupon", Coupon.class);
			prompts = optStringList(body, "prompts");
		}
	}
}
