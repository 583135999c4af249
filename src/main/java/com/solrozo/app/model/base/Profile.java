/*
 * Holds a user's profile preferences read from JSON: nickname, avatar, sex, age range, style tags,
 * hometown and haunts.
 */
package com.solrozo.app.model.base;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户的偏好信息
 */
public class Profile extends JsonModel {

    public String nickname;
    public String headImg;
    public Integer sex;
    public String ages;
    public String[] styles;
    public String homeTown;
    public String haunts;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {

        nickname = optString(jsonObject, "nickname");
        headImg = optString(jsonObject, "headImg");
        sex = optInt(jsonObject, "sex");
        ages = optString(jsonObject, "ages");
        nickname = optString(jsonObject, "nickname");
        // The styles list is copied into a String[] of exactly its size. If the list is null or
        // empty, styles is not assigned and stays null on a new Profile.
        List<String> pStyle = optStringList(jsonObject, "styles");
        if (pStyle != null && pStyle.size() > 0) {
            styles = new String[pStyle.size()];
            styles = pStyle.toArray(styles);
        }

        homeTown = optString(jsonObject, "homeTown");
        haunts = optString(jsonObject, "haunts");
    }
}
