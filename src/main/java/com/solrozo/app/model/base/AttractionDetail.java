/*
 * Models the detail of one attraction as read from a JSON object: location, images, rating, bus
 * pickup, tickets, sharing and schedule. parseJson copies each value from the JSON key with the
 * same name as its field, using the JsonModel opt helpers, so a renamed field must keep its key
 * string. Nested arrays and objects go to optObjectList and optObject together with an element
 * class. Those helpers build the TicketItem, BusStop, AdditionContent and Share models.
 */
package com.solrozo.app.model.base;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 景区详情
 */
public class AttractionDetail extends JsonModel {


    public Long attractionId;

    public String attractionName;
    public String attractionAddress;
    public String simpleDesc;
    public List<String> images;
    public String attractionPage;
    public Double attractionLongitude;
    public Double attractionLatitude;


    public Float avgCommentScore;
    public Integer commentsNum;
    public String prompt;
    public String simplePrompt;
    public Integer busFee;
    public String busFeeInfo;
    public Integer kilometers;
    public List<TicketItem> ticketList;
    public Share share;
    public List<BusStop> busLocations;
    public String busLocationDesc;
    public List<AdditionContent> additionContents;
    public String customTel;
    public Integer sold;
    public List<String> days;

    public String departureTime;
    public String returnTime;


    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {

        attractionId = optLong(jsonObject, "attractionId");
        attractionName = optString(jsonObject, "attractionName");
        attractionAddress = optString(jsonObject, "attractionAddress");
        simpleDesc = optString(jsonObject, "simpleDesc");
        images = optStringList(jsonObject, "images");
        attractionPage = optString(jsonObject, "attractionPage");
        attractionLongitude = optDouble(jsonObject, "attractionLongitude");
        attractionLatitude = optDouble(jsonObject, "attractionLatitude");
        avgCommentScore = optFloat(jsonObject, "avgCommentScore");
        commentsNum = optInt(jsonObject, "commentsNum");
        prompt = optString(jsonObject, "prompt");
        simplePrompt = optString(jsonObject, "simplePrompt");
        busFee = optInt(jsonObject, "busFee");
        busFeeInfo = optString(jsonObject, "busFeeInfo");
        kilometers = optInt(jsonObject, "kilometers");

        // The class argument tells optObjectList which JsonModel subclass to build for each array
        // entry. It must match the declared element type of the list it is assigned to.
        ticketList = optObjectList(jsonObject, "ticketList", TicketItem.class);
        share = optObject(jsonObject, "share", Share.class);
        busLocations = optObjectList(jsonObject, "busLocations", BusStop.class);
        busLocationDesc = optString(jsonObject, "busLocationDesc");
        additionContents = optObjectList(jsonObject, "additionContents", AdditionContent.class);
        customTel = optString(jsonObject, "customTel");
        sold = optInt(jsonObject, "sold");
        // days is a plain string array, so it is read with optStringList rather than as a list of
        // models.
        days = optStringList(jsonObject, "days");

        departureTime = optString(jsonObject, "departureTime");
        returnTime = optString(jsonObject, "returnTime");
    }
}
