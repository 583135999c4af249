/*
 * Holds one ticket line bought within an order: the ticket id and name, its unit price, how many
 * were bought and the fee, each read from the same-named JSON key. OrderDetail builds its
 * ticketBoughts list from these.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买的门票信息
 */
public class BoughtTicket extends JsonModel {

    public Long ticketId;
    public String ticketName;
    public Integer ticketPrice;
    public Integer boughtNum;
    public Integer fee;


    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        ticketId = optLong(jsonObject, "ticketId");
        ticketName = optString(jsonObject, "ticketName");
        ticketPrice = optInt(jsonObject, "ticketPrice");
        fee = optInt(jsonObject, "fee");
        boughtNum = optInt(jsonObject, "boughtNum");
    }
}
