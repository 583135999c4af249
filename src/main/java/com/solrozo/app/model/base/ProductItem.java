/*
 * Describes one product entry in a group: destination, sales count, boarding details, promotion
 * plans, rating and prices, filled from JSON or restored from a Parcel. parseJson skips all fields
 * when given null, and nested promotion plans are parsed through optObjectList. writeToParcel and
 * the Parcel constructor form a matched pair and must list the same sixteen fields in the same
 * order.
 */
package com.solrozo.app.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品组中一项类型信息
 */
public class ProductItem extends JsonModel implements Parcelable{

    /** 目的地id*/
    public Long   attractionId;
    /** 目的地名称*/
    public String attractionName;
    /** 售卖数量*/
    public Integer sold;
    /** 缩略图*/
    public String thumbnailImage;
    /** 上车地点*/
    public String busLocation;
    /** 上车距离*/
    public String distance;
    /** 社区名称*/
    public String communityName;
    /** 车程*/
    public String driveRide;
    /** 产品都有哪些促销的列表*/
    public List<PromotionPlan> promotionPlans;
    /** 景区评分*/
    public Float score;
    /** 评论数*/
    public Integer commentNum;
    /** 车票价格*/
    public Integer busPrice;
    /** 票价最低价*/
    public Integer cheapestTicketPrice;
    /** 总价*/
    public Integer totalPrice;
    /** 排序*/
    public Integer seq;
    /** 产品分组标志*/
    public String group;

    /**
     * JsonModel's reflection helpers need this no-argument constructor because they call
     * newInstance.
     */
    public ProductItem(){}
    @Override
    public void parseJson(JSONObject object) throws JSONException{
        // A null object leaves every field at its previous value instead of throwing.
        if(object != null){
            this.attractionId = optLong(object, "attractionId");
            this.attractionName = optString(object, "attractionName");
            this.sold = optInt(object, "sold");
            this.thumbnailImage = optString(object, "thumbnailImage");
            this.busLocation = optString(object, "busLocation");
            this.distance = optString(object, "distance");
            this.communityName = optString(object, "communityName");
            this.driveRide = optString(object, "driveRide");
            // An empty or absent promotionPlans array yields null. An element that is not a JSON
            // object throws JSONException out of parseJson.
            this.promotionPlans = optObjectList(object, "promotionPlans", PromotionPlan.class);
            // score is read as a double and narrowed to Float.
            this.score = optFloat(object, "score");
            this.commentNum = optInt(object, "commentNum");
            this.busPrice = optInt(object, "busPrice");
            this.cheapestTicketPrice = optInt(object, "cheapestTicketPrice");
            this.totalPrice = optInt(object, "totalPrice");
            this.seq = optInt(object, "seq");
            this.group = optString(object, "group");
        }
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // Boxed numbers use writeValue so that nulls survive the round trip. Strings use
        // writeString, which also accepts null.
        dest.writeValue(this.attractionId);
        dest.writeString(this.attractionName);
        dest.writeValue(this.sold);
        dest.writeString(this.thumbnailImage);
        dest.writeString(this.busLocation);
        dest.writeString(this.distance);
        dest.writeString(this.communityName);
        dest.writeString(this.driveRide);
        // writeTypedList relies on PromotionPlan being Parcelable, and the reader uses
        // PromotionPlan.CREATOR to rebuild it.
        dest.writeTypedList(this.promotionPlans);
        dest.writeValue(this.score);
        dest.writeValue(this.commentNum);
        dest.writeValue(this.busPrice);
        dest.writeValue(this.cheapestTicketPrice);
        dest.writeValue(this.totalPrice);
        dest.writeValue(this.seq);
        dest.writeString(this.group);
    }

    /**
     * Reads fields in the order they were written. Changing one side without the other shifts
     * every later field.
     */
    protected ProductItem(Parcel in){
        this.attractionId = (Long) in.readValue(Long.class.getClassLoader());
        this.attractionName = in.readString();
        this.sold = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumbnailImage = in.readString();
        this.busLocation = in.readString();
        this.distance = in.readString();
        this.communityName = in.readString();
        this.driveRide = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null promotionPlans
        // stays null.
        this.promotionPlans = in.createTypedArrayList(PromotionPlan.CREATOR);
        // The cast target must match the boxed type written. score was written as a Float, so it
        // reads back as a Float.
        this.score = (Float) in.readValue(Float.class.getClassLoader());
        this.commentNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.busPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cheapestTicketPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.seq = (Integer) in.readValue(Integer.class.getClassLoader());
        this.group = in.readString();
    }

    public static final Parcelable.Creator<ProductItem> CREATOR = new ProductItemCreator();
}
