/*
 * Holds one review: id, text, score, time, author name and avatar, small and large image lists,
 * whether the useful button can be clicked, and the useful count.
 */
package com.solrozo.app.model.base;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class Comment extends JsonModel{

    /** 评论id*/
    public Long       commentId;
    /** 评论内容*/
    public String reviewContent;
    /** 评论分数*/
    public Integer    reviewScore;
    /** 评论时间*/
    public String reviewTime;
    /** 评论用户*/
    public String reviewUser;
    /** 用户头像*/
    public String headImage;
    /** 小图集合*/
    public List<String> smallImgs;
    /** 大图集合*/
    public List<String> largeImgs;
    /** 是否可以点击有用按钮*/
    public Boolean    canClickUseful;
    /** 有用数*/
    public Integer    usefulNum;

    public Comment(){
    }

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.commentId = optLong(object, "commentId");
        this.reviewContent = optString(object, "reviewContent");
        // reviewScore and usefulNum come through optInt, so a missing value is null, not zero, and
        // unboxing it throws.
        this.reviewScore = optInt(object, "reviewScore");
        this.reviewTime = optString(object, "reviewTime");
        this.reviewUser = optString(object, "reviewUser");
        this.headImage = optString(object, "headImage");
        // An image list is null, not empty, when its array is absent, empty or has an entry
        // getString cannot read. The small and large lists are parsed separately, so their sizes
        // are never checked against each other.
        this.smallImgs = optStringList(object, "smallImgs");
        this.largeImgs = optStringList(object, "largeImgs");
        this.canClickUseful = optBoolean(object, "canClickUseful");
        this.usefulNum = optInt(object, "usefulNum");
    }
}
