/*
 * Reads one balance entry's amount, source, time and order number.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额收支记录
 */
public class BalanceRecord extends JsonModel{

    /** 收支数额*/
    public String amount;
    /** 收支来源*/
    public String source;
    /** 发生时间*/
    public String time;
    /** 订单编号*/
    public String orderSn;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        // Unlike the other models, this uses getString. A missing key therefore throws
        // JSONException instead of leaving the field null, and a null object throws
        // NullPointerException.
        this.amount = object.getString("amount");
        this.source = object.getString("source");
        this.time = object.getString("time");
        this.orderSn = object.getString("orderSn");
    }
}
