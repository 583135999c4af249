/*
 * Reads the header and, only on success, reads the review total from the body object. It also
 * reads a list of Comment objects from the body's reviews key.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Comment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewListResponse extends BaseResponse {

	public Integer total;
	public List<Comment> reviews;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			JSONObject body = optJsonObject(json, "body");
			total = optInt(body, "total");
			reviews = optObjectList(body, "reviews", Comment.class);
		}
	}
	
}
