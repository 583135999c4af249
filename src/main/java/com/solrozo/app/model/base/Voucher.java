/*
 * Groups the tickets bought for one product: destination, boarding place, times, count and ticket
 * ids, filled from JSON or from a Parcel. The voucherIds list is parcelled by hand as a count
 * followed by each id, and the Parcel constructor reads it back in the same order.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车票信息
 */
public class Voucher extends JsonModel implements Parcelable{

    public Long productId;
    /** 景区名称*/
    public String attractionName;
    /** 上车地点*/
    public String busLocation;
    /** 发车时间*/
    public String departureTime;
    /** 车票数量*/
    public int voucherNum;
    /** 车次*/
    public String busNo;
    /** 返程时间*/
    public String returnTime;
    /** 每条车票的id列表*/
    public List<Long> voucherIds;

    @Override
    public void parseJson(JSONObject object) throws JSONException{
        this.productId = optLong(object, "productId");
        this.attractionName = optString(object, "attractionName");
        this.busLocation = optString(object, "busLocation");
        this.departureTime = optString(object, "departureTime");
        // voucherNum is a primitive int, so the Integer from optInt is unboxed; an absent or
        // JSON-null key throws NullPointerException here.
        this.voucherNum = optInt(object, "voucherNum");
        this.busNo = optString(object, "busNo");
        this.returnTime = optString(object, "returnTime");
        // An empty, absent or unreadable ids array leaves null.
        this.voucherIds = optLongList(object, "voucherIds");
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeValue(this.productId);
        dest.writeString(this.attractionName);
        dest.writeString(this.busLocation);
        dest.writeString(this.departureTime);
        dest.writeInt(this.voucherNum);
        dest.writeString(this.busNo);
        dest.writeString(this.returnTime);
        // A null list is written as count 0, the same as an empty list, so both read back as null.
        if(this.voucherIds == null){
            dest.writeInt(0);
        } else{
            dest.writeInt(this.voucherIds.size());
            for(int i = 0; i < this.voucherIds.size(); i++){
                // writeLong unboxes each id, so a null element would throw.
                dest.writeLong(voucherIds.get(i));
            }
        }
    }

    public Voucher(){
    }

    protected Voucher(Parcel in){
        this.productId = (Long) in.readValue(Long.class.getClassLoader());
        this.attractionName = in.readString();
        this.busLocation = in.readString();
        this.departureTime = in.readString();
        this.voucherNum = in.readInt();
        this.busNo = in.readString();
        this.returnTime = in.readString();
        int size = in.readInt();
        // Only a positive count creates the list; for example, count 2 reads two longs, and count
        // 0 leaves voucherIds null.
        if(size > 0){
            voucherIds = new ArrayList<Long>();
            for(int i = 0; i < size; i++){
                this.voucherIds.add(in.readLong());
            }
        }

    }

    public static final Parcelable.Creator<Voucher> CREATOR = new VoucherCreator();
}
