/*
 * Describes one banner item: its image, link, titles, a list of destination ids, a jump type and a
 * share specification. The JUMP_TYPE constants name three string values that jumpType can be
 * matched against.
 */
package com.solrozo.app.model.base;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滚动栏项
 */
public class Banner extends JsonModel{

    /** 跳转类型 NONE*/
    public static final String JUMP_TYPE_NONE = "NONE";
    /** 跳转类型 HTML*/
    public static final String JUMP_TYPE_HTML = "HTML";
    /** 跳转类型 PRODUCT_GROUPS*/
    public static final String JUMP_TYPE_PRODUCT_GROUPS = "PRODUCT_GROUPS";

    /** 图片地址*/
    public String imageUrl;
    /** 跳转链接*/
    public String linkUrl;
    /** 页面标题*/
    public String title;
    /** 在导航条上显示的标题*/
    public String navTitle;
    /** 目的地id列表*/
    public List<Long> attractions;
    /** 跳转类型*/
    public String jumpType;
    /** 分享规格 */
    public Share shareSpec;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.imageUrl = optString(object, "imageUrl");
        this.linkUrl = optString(object, "linkUrl");
        this.title = optString(object, "title");
        this.navTitle = optString(object, "navTitle");
        // optLongList returns null, not an empty list, when the array is empty, absent or holds a
        // non-numeric entry; for example, [3, 7] yields [3, 7].
        this.attractions = optLongList(object, "attractions");
        this.jumpType = optString(object, "jumpType");
        this.shareSpec = optObject(object, "shareSpec", Share.class);
    }
}
