/*
 * Order calls, from pricing a draft order through submission, listing, detail, coupons, deletion
 * and refunds, plus a share report. Each method builds a JSON body from its arguments and sends it
 * through postAuthenticated, which adds identity fields and posts without caching. JSONObject.put
 * removes the key when given a null value, so a null couponId, longitude or latitude is left out
 * of the body rather than sent as null.
 */
package com.solrozo.app.api;

import com.solrozo.app.model.base.OrderPreTicket;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi extends BaseApi {
    /**
     * Each ticket is flattened to ticketId and boughtNum, so two tickets with counts 2 and 1 give
     * a two-element tickets array. The product id goes out under attractionId, and os is fixed at
     * 1.
     */
    public static void submitPreOrder(List<OrderPreTicket> tickets, String date, Long couponId, Long productId, Double longitude, Double latitude, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < tickets.size(); i++) {
                OrderPreTicket ticket = tickets.get(i);
                JSONObject object = new JSONObject();
                object.put("ticketId", ticket.ticketId);
                object.put("boughtNum", ticket.boughtNum);
                array.put(object);
            }
            data.put("tickets", array);
            data.put("day", date);
            data.put("couponId", couponId);
            data.put("attractionId", productId);
            data.put("longitude", longitude);
            data.put("latitude", latitude);
            data.put("os", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.PRE_ORDER_URL, data, callback);
    }


    /**
     * Uses the same ticket encoding as submitPreOrder.
     */
    public static void submitOrder(List<OrderPreTicket> tickets, Long orderId, Long couponId, Long productId, Double longitude, Double latitude, String date, int payType, String remark, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < tickets.size(); i++) {
                OrderPreTicket ticket = tickets.get(i);
                JSONObject object = new JSONObject();
                object.put("ticketId", ticket.ticketId);
                object.put("boughtNum", ticket.boughtNum);
                array.put(object);
            }
            data.put("tickets", array);
            // The order id is written under orederId here and under orderId below, so both keys
            // carry the same value.
            data.put("orederId", orderId);
            data.put("couponId", couponId);
            data.put("attractionId", productId);
            data.put("longitude", longitude);
            data.put("latitude", latitude);
            data.put("day", date);
            data.put("payType", payType);
            data.put("remark", remark);

            // payType and couponId are put again with the same values; JSONObject keeps one entry
            // per key.
            data.put("payType", payType);
            data.put("orderId", orderId);
            data.put("couponId", couponId);
            data.put("os", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.SUBMIT_ORDER_URL, data, callback);
    }


    /**
     * type, offset and max are passed through unchanged; there is no caching, so each page is
     * fetched fresh.
     */
    public static void listOrders(int type, int offset, int max, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put("offset", offset);
            data.put("max", max);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.LIST_ORDERS_URL, data, callback);
    }

    public static void getOrderDetail(Long orderId, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.GET_ORDER_DETAIL_URL, data, callback);
    }

    public static void getUsableCoupons(Long productId, int totalFee, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            // The product id goes out under productId here, not under attractionId as in the order
            // calls.
            data.put("productId", productId);
            data.put("totalFee", totalFee);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.GET_USABLE_COUPONS_URL, data, callback);
    }

    /**
     * 删除订单
     */
    public static void deleteOrder(Long orderId, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.DELETE_ORDER_URL, data, callback);
    }

    /**
     * 退款进度
     */
    public static void queryRefundProgress(Long orderId, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.QUERY_REFUND_PROGRESS_URL, data, callback);
    }

    /**
     * 退款
     */
    public static void refundOrder(Long orderId, List<Long> ids, String remark, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("orderId", orderId);
            // Each id in the list becomes one element of voucherIds, and the free text is sent as
            // refundReason.
            data.put("voucherIds", new JSONArray(ids));
            data.put("refundReason", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.REFUND_ORDER_URL, data, callback);
    }

    /**
     * 计算退款
     */
    public static void calcRefundFee(Long orderId, List<Long> voucherIds, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            // Sends the same orderId and voucherIds as refundOrder but no reason.
            data.put("orderId", orderId);
            data.put("voucherIds", new JSONArray(voucherIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.CALC_REFUND_FEE_URL, data, callback);
    }

    /**
     * 分享产品
     */
    public static void shareProduct(Long productId, String thirdAppName, int success, ApiCallback callback) {
        JSONObject data = new JSONObject();
        try {
            // The product id goes under attractionId; success is an int flag sent unchanged.
            data.put("attractionId", productId);
            data.put("platform", thirdAppName);
            data.put("success", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.SHARED_PRODUCT_URL, data, callback);
    }
}
