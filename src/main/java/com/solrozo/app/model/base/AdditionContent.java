/*
 * Holds one extra content block for an attraction: a title, body text and icon. parseJson fills
 * each one from the JSON key of the same name.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附加的内容信息
 */
public class AdditionContent extends JsonModel {

    public String title;
    public String content;
    public String icon;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {

        content = optString(jsonObject, "content");
        icon = optString(jsonObject, "icon");
        title = optString(jsonObject, "title");
    }
}
