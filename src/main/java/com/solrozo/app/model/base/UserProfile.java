/*
 * Holds a user's profile: nickname, head image, sex code, coupon and voucher counts, balance,
 * new-message flag and share specification.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户详细信息
 */
public class UserProfile extends JsonModel{

    /** 昵称*/
    public String nickname;
    /** 头像*/
    public String headImg;
    /** 性别*/
    public Integer sex;
    /** 优惠券数量*/
    public Integer couponNum;
    /** 车票数量*/
    public Integer voucherNum;
    /** 余额*/
    public Integer balance;
    /** 是否有新消息 true有，false无*/
    public Boolean hasNewMessages;
    /** 分享规格 */
    public Share shareSpec;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.nickname = optString(object, "nickname");
        this.headImg = optString(object, "headImg");
        // sex is an integer code with no constants here. It and the counts are null when absent,
        // not zero.
        this.sex = optInt(object, "sex");
        this.couponNum = optInt(object, "couponNum");
        this.voucherNum = optInt(object, "voucherNum");
        this.balance = optInt(object, "balance");
        this.hasNewMessages = optBoolean(object, "hasNewMessages");
        // shareSpec is a nested Share and is null when absent.
        this.shareSpec = optObject(object, "shareSpec", Share.class);
    }
}
