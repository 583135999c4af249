/*
 * Holds one coupon's id, value text, description, source and validity days. The value and both
 * days stay as strings, with no number or date parsing here.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券
 */
public class Coupon extends JsonModel{

    /** 优惠券id*/
    public Long couponId;
    /** 优惠券价值*/
    public String value;
    /** 优惠券描述*/
    public String desc;
    /** 优惠券获取来源*/
    public String obtainSource;
    /** 优惠券生效日期*/
    public String validStartDay;
    /** 优惠券过期日期*/
    public String validEndDay;

    public Coupon(){
    }

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        // couponId is null when the key is absent or JSON null.
        this.couponId = optLong(object, "couponId");
        this.value = optString(object, "value");
        this.desc = optString(object, "desc");
        this.obtainSource = optString(object, "obtainSource");
        this.validStartDay = optString(object, "validStartDay");
        this.validEndDay = optString(object, "validEndDay");
    }
}
