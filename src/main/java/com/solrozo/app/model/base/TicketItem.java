/*
 * Holds one ticket type offered for an attraction: id, name, description, unit price and total
 * price, each read from the same-named JSON key. AttractionDetail builds its ticketList from
 * these.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门票信息
 */
public class TicketItem extends JsonModel {


    public Long ticketId;
    public String ticketName;
    public String ticketDesc;
    public Integer price;
    public Integer totalPrice;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        ticketId = optLong(jsonObject, "ticketId");
        ticketName = optString(jsonObject, "ticketName");
        price = optInt(jsonObject, "price");
        totalPrice = optInt(jsonObject, "totalPrice");
        ticketDesc = optString(jsonObject, "ticketDesc");
    }
}
