/*
 * Holds one message's title, content, time and read flag, taken from JSON.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息
 */
public class Message extends JsonModel{

    /** 标题*/
    public String title;
    /** 内容*/
    public String content;
    /** 时间*/
    public String time;
    /** 是否未读 true未读，false已读*/
    public Boolean unread;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.title = optString(object, "title");
        this.content = optString(object, "content");
        this.time = optString(object, "time");
        // unread is boxed, so an absent flag is null rather than false. true means unread and
        // false means read.
        this.unread = optBoolean(object, "unread");
    }
}
