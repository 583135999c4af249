/*
 * Reads the header and logs the raw JSON at debug level. It then reads the body as a Message list,
 * whatever the status.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Message;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListResponse extends BaseResponse {

	public List<Message> messages;
	
	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		com.lidroid.xutils.util.LogUtils.d("qqqqqqqqq message="+json.toString());
		messages = optObjectList(json, "body", Message.class);
	}
}
