/*
 * Reads one journey stop: the journey id, location id and name, departure and return times,
 * distance and coordinates.
 */
package com.solrozo.app.model.base;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyStop extends JsonModel{

    /** 发车时间*/
    public String departureTime;
    /** 返程时间*/
    public String returnTime;

    /** 目的地/停靠点id*/
    public Long locationId;
    /** 目的地/停靠点名称*/
    public String locationName;
    /** 距离*/
    public Integer distance;

    /** 停靠点经度*/
    public Double longitude;
    /** 停靠点纬度*/
    public Double latitude;

    /** 行程id*/
    public Long journeyId;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        // Fields are assigned in a different order from their declarations. The order does not
        // matter, because each key is read independently.
        this.journeyId = optLong(object, "journeyId");
        this.locationId = optLong(object, "locationId");
        this.locationName = optString(object, "locationName");
        this.departureTime = optString(object, "departureTime");
        // distance is read with optInt, so org.json truncates a fractional value (2.9 becomes 2),
        // and an absent key leaves null.
        this.distance = optInt(object, "distance");
        this.longitude = optDouble(object, "longitude");
        this.latitude = optDouble(object, "latitude");
        this.returnTime = optString(object, "returnTime");
    }
}
