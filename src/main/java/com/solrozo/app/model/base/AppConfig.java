/*
 * Fills app-wide settings from one JSON object: contact, version and help texts, launch-image
 * settings, a share specification and a version description. Every field goes through the nullable
 * JsonModel helpers, so each one stays null when its key is absent or JSON null.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig extends JsonModel{

    public String customTel;
    public String lastVersion;
    public String newVersion;
    public String aboutUs;
    public String frequentlyQuestions;
    public String userGuide;
    /** 启动页图片 */
    public String indexImgUrl;
    /** 是否显示启动页图片 */
    public Boolean indexImgDisplay;
    /** 启动页图片版本 */
    public Integer indexImgVersion;
    /** 分享规格 */
    public Share shareSpec;
    /** 版本描述 */
    public String versionDesc;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.customTel = optString(object, "customTel");
        this.lastVersion = optString(object, "lastVersion");
        this.newVersion = optString(object, "newVersion");
        this.aboutUs = optString(object, "aboutUs");
        this.frequentlyQuestions = optString(object, "frequentlyQuestions");
        this.userGuide = optString(object, "userGuide");
        this.indexImgUrl = optString(object, "indexImgUrl");
        this.indexImgDisplay = optBoolean(object, "indexImgDisplay");
        this.indexImgVersion = optInt(object, "indexImgVersion");
        // shareSpec is built as a nested Share by optObject. It is null if the key is absent or
        // Share cannot be instantiated, while a malformed nested object throws JSONException.
        this.shareSpec = optObject(object, "shareSpec", Share.class);
        this.versionDesc = optString(object, "versionDesc");
    }
}
