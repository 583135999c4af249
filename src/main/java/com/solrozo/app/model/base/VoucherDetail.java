/*
 * Holds one ticket's id, serial number, status code, price, use time, status text and seat text.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车票详细信息
 */
public class VoucherDetail extends JsonModel{

    /**
     * STATUS_DEFAULT is 0. status is a boxed Integer that is null when absent, so a null status
     * never equals this value.
     */
    public static final int STATUS_DEFAULT = 0;

    /** 车票id*/
    public Long voucherId;
    /** 车票编号*/
    public String voucherSn;
    /** 车票状态*/
    public Integer status;
    /** 价格*/
    public Integer price;
    /** 使用时间*/
    public String useTime;
    /** 状态描述*/
    public String statusDesc;
    /** 座位信息*/
    public String seatInfo;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.voucherId = optLong(object, "voucherId");
        this.voucherSn = optString(object, "voucherSn");
        this.status = optInt(object, "status");
        this.price = optInt(object, "price");
        this.useTime = optString(object, "useTime");
        this.statusDesc = optString(object, "statusDesc");
        this.seatInfo = optString(object, "seatInfo");
    }
}
