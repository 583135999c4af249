/*
 * Holds one refund's order id, status code, the timestamps of its stages and the refund amount.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单退款
 */
public class RefundRecord extends JsonModel{

    /** 订单id*/
    public Long orderId;
    /** 退款状态*/
    public Integer status;
    /** 申请时间*/
    public String applyTime;
    /** 接受时间*/
    public String acceptTime;
    /** 向第三方提交时间*/
    public String submitThirdPartTime;
    /** 完成时间*/
    public String completeTime;
    /** 退款金额*/
    public Integer refundFee;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.orderId = optLong(object, "orderId");
        // status is an integer code with no constants here; an absent key gives null.
        this.status = optInt(object, "status");
        this.applyTime = optString(object, "applyTime");
        this.acceptTime = optString(object, "acceptTime");
        this.submitThirdPartTime = optString(object, "submitThirdPartTime");
        this.completeTime = optString(object, "completeTime");
        // refundFee is an Integer read with optInt, so org.json truncates a fractional JSON value.
        this.refundFee = optInt(object, "refundFee");
    }
}
