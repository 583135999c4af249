/*
 * Models one order as read from JSON: its status code, bus pickup point and time, attraction,
 * fees, bought tickets, coupon, vouchers and sharing data. parseJson copies most values from
 * top-level keys of the same name. bonusInfo, shareInfo and share come instead from a nested
 * bonusSharePage object. Orders compare and hash by orderId alone, so hash-based collections treat
 * two parsed copies of one order as the same entry.
 */
package com.solrozo.app.model.base;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情对象
 */
public class OrderDetail extends JsonModel {

    /**
     * 待支付
     */
    public static final int STATUS_UNPAID = 2;
    /**
     * 过期关闭
     */
    public static final int STATUS_CLOSED = 3;
    /**
     * 退款中
     */
    public static final int STATUS_REFUNDING = 4;
    /**
     * 交易关闭（超时）
     */
    public static final int STATUS_TIMEOUT = 5;
    /**
     * 已使用【已上车】
     */
    public static final int STATUS_USED = 6;
    /**
     * Same value as STATUS_TIMEOUT (5), as STATUS_FINISHED shares 6 with STATUS_USED. A status of
     * 5 therefore compares equal to both constants, and a switch can use only one of them as a
     * case label.
     */
    public static final int STATUS_PAID = 5;
    /**
     * 已完成
     */
    public static final int STATUS_FINISHED = 6;

    /**
     * 取消等待中
     */
    public static final int STATUS_CANCEL_PENDING = 21;

    /**
     * 已取消
     */
    public static final int STATUS_CANCELLED = 22;

    public Long orderId;
    public String orderSn;
    /**
     * Compared against the STATUS_ constants above, and kept as a primitive int, unlike the boxed
     * numeric fields around it.
     */
    public int status;
    public String busLocation;
    public Double busLongitude;
    public Double busLatitude;
    public String busTime;
    public String remark;
    public String attractionName;
    public String locationName;
    /**
     * 所住小区
     */
    public String communityName;
    public Long attractionId;
    public String statusDesc;
    public String expectInfo;
    public Double latitude;
    public Double longitude;
    public Integer distance;
    public String timeConsuming;
    public Coupon coupon;
    public List<VoucherDetail> vouchers;
    public String returnTime;
    public String customTel;
    /**
     * 提货券张数
     */
    public Integer totalVoucher;
    /**
     * 总费用
     */
    public Integer totalFee;
    /**
     * 定制金额
     */
    public Integer busFee;
    /**
     * 车牌号
     */
    public String busNo;

    /**
     * 购买的门票信息
     */
    public List<BoughtTicket> ticketBoughts;
    public String phone;
    public String bonusInfo;
    public String shareInfo;
    public Share share;
    /**
     * 分享可获得的奖励
     */
    public Integer shareReward;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        orderId = optLong(jsonObject, "orderId");
        orderSn = optString(jsonObject, "orderSn");
        status = optInt(jsonObject, "status");
        busLocation = optString(jsonObject, "busLocation");
        busLongitude = optDouble(jsonObject, "busLongitude");
        busLatitude = optDouble(jsonObject, "busLatitude");
        busTime = optString(jsonObject, "busTime");
        locationName = optString(jsonObject, "locationName");
        communityName = optString(jsonObject, "communityName");
        attractionName = optString(jsonObject, "attractionName");
        customTel = optString(jsonObject, "customTel");
        totalVoucher = optInt(jsonObject, "totalVoucher");
        totalFee = optInt(jsonObject, "totalFee");
        shareReward = optInt(jsonObject, "shareReward");
        busFee = optInt(jsonObject, "busFee");
        // Each element of the ticketBoughts array becomes one BoughtTicket.
        ticketBoughts = optObjectList(jsonObject, "ticketBoughts", BoughtTicket.class);
        phone = optString(jsonObject, "phone");
        remark = optString(jsonObject, "remark");
        attractionId = optLong(jsonObject, "attractionId");
        statusDesc = optString(jsonObject, "statusDesc");
        expectInfo = optString(jsonObject, "expectInfo");
        latitude = optDouble(jsonObject, "latitude");
        longitude = optDouble(jsonObject, "longitude");
        distance = optInt(jsonObject, "distance");
        timeConsuming = optString(jsonObject, "timeConsuming");
        coupon = optObject(jsonObject, "coupon", Coupon.class);
        vouchers = optObjectList(jsonObject, "vouchers", VoucherDetail.class);
        returnTime = optString(jsonObject, "returnTime");
        busNo = optString(jsonObject, "busNo");

        // bonusInfo, shareInfo and share live inside a nested bonusSharePage object. When that
        // object is absent, the three fields are left untouched, which means null on a freshly
        // created OrderDetail.
        JSONObject bonusSharePage = optJsonObject(jsonObject, "bonusSharePage");
        if (bonusSharePage != null) {
            bonusInfo = optString(bonusSharePage, "bonusInfo");
            shareInfo = optString(bonusSharePage, "shareInfo");
            share = optObject(bonusSharePage, "share", Share.class);
        }
    }

    /** Orders are the same order when their ids are equal (the order list removes a deleted one by a probe with only the id). */
    @Override
    public boolean equals(Object o) {
        // If this order's orderId is null, the result is false whatever o is.
        return o instanceof OrderDetail && orderId != null && orderId.equals(((OrderDetail) o).orderId);
    }

    /**
     * Hashes orderId alone to stay consistent with equals; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return orderId == null ? 0 : orderId.hashCode();
    }
}
