/*
 * On success, reads a product listing from the body object: two Banner lists, a total count, the
 * isGroup flag and the ProductItem list. When the status is anything but success, all five fields
 * stay unset, so callers need to check status before reading them.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Banner;
import com.solrozo.app.model.base.ProductItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListResponse extends BaseResponse {
	public List<Banner> topImages;
	public List<Banner> navMenu;
	public Integer total;
	public Boolean isGroup;//为true表示是旅游团分类,为false表示是普通景点分类
	public List<ProductItem> products;

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			JSONObject body = optJsonObject(json, "body");
			topImages = optObjectList(body, "topImages", Banner.class);
			navMenu = optObjectList(body, "navMenu", Banner.class);
			total = optInt(body, "total");
			isGroup = optBoolean(body, "isGroup");
			products = optObjectList(body, "products", ProductItem.class);
		}
	}

}
