/*
 * Holds a refund amount, read from the refundFee key as a Long.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款信息
 */
public class RefundInfo extends JsonModel {
    public Long refundFee;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        refundFee = optLong(jsonObject, "refundFee");
    }
}
