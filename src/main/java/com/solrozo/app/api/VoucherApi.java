/*
 * Lists vouchers, fetches voucher details by product, by id list or by order, and gets voucher
 * summaries. viewVoucherList, listVoucherDetails and getVoucherDetails post through
 * postAuthenticated, while getVoucherSummaries and getVouchersByOrder use postCached.
 */
package com.solrozo.app.api;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherApi extends BaseApi {
    public static void viewVoucherList(ApiCallback apiCallback) {
        postAuthenticated(ApiUrls.VIEW_VOUCHER_LIST_URL, null, apiCallback);
    }

    public static void listVoucherDetails(Long productId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.PRODUCT_ID_KEY, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.VOUCHER_DETAIL_LIST_URL, json, apiCallback);
    }

    public static void getVoucherSummaries(ApiCallback apiCallback) {
        postCached(ApiUrls.GET_VOUCHER_SUMMARIES_URL, null, apiCallback);
    }

    public static void getVoucherDetails(List<Long> voucherIds, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            // The array is created up front, unlike in ProductApi.listProductsByAttractionIds, so
            // a null or empty list still sends voucherIds as an empty array. Ids [4, 9] become
            // voucherIds [4,9], in list order.
            JSONArray array = new JSONArray();
            if (voucherIds != null && voucherIds.size() > 0) {
                // The loop reads by index, so on a linked list each get walks from the head.
                for (int i = 0; i < voucherIds.size(); i++) {
                    array.put(voucherIds.get(i));
                }
            }
            json.put(ParamKeys.VOUCHER_IDS_KEY, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.GET_VOUCHER_DETAIL_URL, json, apiCallback);
    }

    public static void getVouchersByOrder(Long orderId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.ORDER_ID_KEY, orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postCached(ApiUrls.GET_VOUCHERS_BY_ORDER_URL, json, apiCallback);
    }
}
