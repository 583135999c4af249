/*
 * Builds request bodies for product listings and details from the caller's position and paging
 * values, then hands each body and the caller's callback to a BaseApi post helper. Every method
 * makes a fresh JSONObject, so calls share no state. org.json throws JSONException for a NaN or
 * infinite Double, and the catch only prints the trace, so the request still goes out with just
 * the keys put before the failure. A null Double or array is removed from the body by org.json's
 * put instead of being sent as a value.
 */
package com.solrozo.app.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductApi extends BaseApi {
    //获取产品列表
    public static void listProductGroups(Double longitude, Double latitude, int offset, int max, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.LONGITUDE_KEY, longitude);
            json.put(ParamKeys.LATITUDE_KEY, latitude);
            json.put(ParamKeys.OFFSET_KEY, offset);
            json.put(ParamKeys.MAX_KEY, max);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postCached(ApiUrls.GET_LIST_PRODUCT_GROUP_URL, json, apiCallback);
    }

    /**
     * Builds the same body and posts to the same address as listProductGroups, so as written the
     * two calls are interchangeable.
     */
    public static void listProductGroupsPaged(Double longitude, Double latitude, int offset, int max, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.LONGITUDE_KEY, longitude);
            json.put(ParamKeys.LATITUDE_KEY, latitude);
            json.put(ParamKeys.OFFSET_KEY, offset);
            json.put(ParamKeys.MAX_KEY, max);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postCached(ApiUrls.GET_LIST_PRODUCT_GROUP_URL, json, apiCallback);
    }
    //获取热门线路
    public static void getHotProductGroups(Double longitude, Double latitude, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.LONGITUDE_KEY, longitude);
            json.put(ParamKeys.LATITUDE_KEY, latitude);
            // Offset and max are fixed, so this asks for at most five entries starting at offset
            // 0, and callers cannot page past them.
            json.put(ParamKeys.OFFSET_KEY, 0);
            json.put(ParamKeys.MAX_KEY, 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.GET_HOT_PRODUCT_GROUP_URL, json, apiCallback);
    }
    //根据景区id获取产品详情
    public static void getProductDetail(Double longitude, Double latitude, Long attactionId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.LONGITUDE_KEY, longitude);
            json.put(ParamKeys.LATITUDE_KEY, latitude);
            json.put(ParamKeys.ATTRACTION_ID_KEY, attactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postCached(ApiUrls.FETCH_PRODUCT_DETAIL_URL, json, apiCallback);
    }
    //根据景区id获取产品列表
    public static void listProductsByAttractionIds(Double longitude, Double latitude, long[] attractionIds, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.LONGITUDE_KEY, longitude);
            json.put(ParamKeys.LATITUDE_KEY, latitude);
            // The array stays null for a null or empty id list, so the attractionIds key is left
            // out entirely instead of being sent as an empty array. For ids {3, 7} the body gets
            // attractionIds [3,7].
            JSONArray array = null;
            if (attractionIds != null && attractionIds.length > 0) {
                array = new JSONArray();
                for (long id : attractionIds) {
                    array.put(id);
                }
            }
            json.put(ParamKeys.ATTRACTION_IDS_KEY, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.LIST_PRODUCTS_BY_ATTRACTION_IDS_URL, json, apiCallback);
    }
}
