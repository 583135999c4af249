/*
 * Holds a named place with its longitude, latitude and street address, read from JSON.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地点信息
 */
public class PlaceInfo extends JsonModel{

    /** 经度*/
    public Double longitude;
    /** 纬度*/
    public Double latitude;
    /** 地点名称*/
    public String name;
    /** 地址*/
    public String street;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        // The coordinates are boxed Doubles and stay null when their keys are absent.
        this.longitude = optDouble(object, "longitude");
        this.latitude = optDouble(object, "latitude");
        this.name = optString(object, "name");
        this.street = optString(object, "street");
    }
}
