/*
 * Holds a boarding stop read from JSON: its id, name, longitude, latitude and distance text.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上车车站
 */
public class BusStop extends JsonModel{

    /** 上车地点Id*/
    public Long busLocationId;
    /** 上车地点*/
    public String busLocation;
    /** 经度*/
    public Double busLongitude;
    /** 纬度*/
    public Double busLatitude;
    /** 上车地点距离*/
    public String distance;

    public BusStop(){
    }

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.busLocationId = optLong(object, "busLocationId");
        this.busLocation = optString(object, "busLocation");
        // The coordinates are boxed Doubles, so a stop without busLongitude or busLatitude keeps
        // null rather than 0 and must be checked before use.
        this.busLongitude = optDouble(object, "busLongitude");
        this.busLatitude = optDouble(object, "busLatitude");
        this.distance = optString(object, "distance");
    }
}
