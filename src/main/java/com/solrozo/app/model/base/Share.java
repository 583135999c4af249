/*
 * Holds a share's title, content, image URL and link. parseJson fills them from the JSON keys of
 * the same names, and they travel between components as a Parcelable.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享内容
 */
public class Share extends JsonModel implements Parcelable{

    /** 标题*/
    public String title;
    /** 内容*/
    public String content;
    /** 图片地址*/
    public String imageUrl;
    /** 链接*/
    public String url;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.title = optString(object, "title");
        this.content = optString(object, "content");
        this.imageUrl = optString(object, "imageUrl");
        this.url = optString(object, "url");
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // The write order here must match the reads in the Parcel constructor. All four fields are
        // strings, so a swap would silently mix them up instead of failing.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
    }

    public Share(){
    }

    protected Share(Parcel in){
        this.title = in.readString();
        this.content = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels a Share.
     */
    public static final Parcelable.Creator<Share> CREATOR = new ShareCreator();
}
