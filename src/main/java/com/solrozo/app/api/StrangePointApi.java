/*
 * Sends order-keyed requests to the strangePoint endpoints to read a page, recommend or list
 * usable locations, refund, and reroute with detour or changeLocations. Every body starts from
 * orderId. The two rerouting calls also add locationId and a literal journeyId key, so they build
 * identical bodies and differ only in the address. getPageDetail, recommendLocation and
 * findUsableLocations go through postCached, while refund, detour and changeLocations go through
 * postAuthenticated.
 */
package com.solrozo.app.api;

import org.json.JSONException;
import org.json.JSONObject;

public class StrangePointApi extends BaseApi {
    public static void getPageDetail(Long orderId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.ORDER_ID_KEY, orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postCached(ApiUrls.GET_STRANGE_POINT_PAGE_DETAIL_URL, json, apiCallback);
    }

    public static void recommendLocation(Long orderId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.ORDER_ID_KEY, orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postCached(ApiUrls.RECOMMEND_LOCATION_URL, json, apiCallback);
    }

    public static void refund(Long orderId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.ORDER_ID_KEY, orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.STRANGE_POINT_REFUND_URL, json, apiCallback);
    }

    public static void detour(Long orderId, Long locationId, Long journeyId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.ORDER_ID_KEY, orderId);
            json.put(ParamKeys.LOCATION_ID_KEY, locationId);
            // journeyId has no ParamKeys constant, so if the server renames the field, the literal
            // here and the one in changeLocations must both change.
            json.put("journeyId", journeyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.DETOUR_URL, json, apiCallback);
    }

    /**
     * Builds the same body as detour and only the endpoint differs, so a null locationId or
     * journeyId is likewise dropped from the request.
     */
    public static void changeLocations(Long orderId, Long locationId, Long journeyId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.ORDER_ID_KEY, orderId);
            json.put(ParamKeys.LOCATION_ID_KEY, locationId);
            json.put("journeyId", journeyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.CHANGE_LOCATIONS_URL, json, apiCallback);
    }

    public static void findUsableLocations(Long orderId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.ORDER_ID_KEY, orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postCached(ApiUrls.FIND_USABLE_LOCATIONS_URL, json, apiCallback);
    }
}
