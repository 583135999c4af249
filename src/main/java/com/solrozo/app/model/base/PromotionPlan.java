/*
 * Holds a promotion description. parseJson reads it from JSON, and writeToParcel, the Parcel
 * constructor and CREATOR carry it between Android components.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品的优惠方案
 */
public class PromotionPlan extends JsonModel implements Parcelable{

    /** 优惠说明*/
    public String desc;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.desc = optString(object, "desc");
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // Must write fields in the same order the Parcel constructor reads them.
        dest.writeString(this.desc);
    }

    public PromotionPlan(){
    }

    protected PromotionPlan(Parcel in){
        this.desc = in.readString();
    }

    /**
     * Android looks this static field up by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PromotionPlan> CREATOR = new PromotionPlanCreator();
}
