/*
 * Holds one voucher's serial number, seat and status, all read as strings from the same-named JSON
 * keys.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提货券
 */
public class VoucherInfo extends JsonModel {

    public String voucherSn;
    public String status;
    public String seat;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        voucherSn = optString(jsonObject, "voucherSn");
        seat = optString(jsonObject, "seat");
        status = optString(jsonObject, "status");
    }
}
