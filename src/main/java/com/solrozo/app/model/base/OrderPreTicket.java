/*
 * Carries one ticket line for order confirmation, filled from JSON or rebuilt from an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认页的门票信息
 */
public class OrderPreTicket extends JsonModel implements Parcelable{

    /** 门票id*/
    public Long     ticketId;
    /** 门票名称*/
    public String   ticketName;
    /** 门票单价*/
    public Integer  ticketPrice;
    /** 已购数量*/
    public Integer  boughtNum;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.ticketId = optLong(object, "ticketId");
        this.ticketName = optString(object, "ticketName");
        this.ticketPrice = optInt(object, "ticketPrice");
        this.boughtNum = optInt(object, "boughtNum");
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // The boxed numbers use writeValue because it records a type tag and accepts null, which
        // writeLong and writeInt would not.
        dest.writeValue(this.ticketId);
        dest.writeString(this.ticketName);
        dest.writeValue(this.ticketPrice);
        dest.writeValue(this.boughtNum);
    }

    public OrderPreTicket(){
    }

    /**
     * Reads in exactly the order writeToParcel wrote: ticketId, ticketName, ticketPrice,
     * boughtNum. Reordering either side corrupts the result.
     */
    protected OrderPreTicket(Parcel in){
        this.ticketId = (Long) in.readValue(Long.class.getClassLoader());
        this.ticketName = in.readString();
        this.ticketPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.boughtNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderPreTicket> CREATOR = new OrderPreTicketCreator();
}
