/*
 * Finds tips and clears them either by id or by type, posting each through postAuthenticated.
 * findTips sends a null body, while the other three send one field: type for findTip and
 * cleanTipByType, and the literal key tipId for cleanTipById.
 */
package com.solrozo.app.api;

import org.json.JSONException;
import org.json.JSONObject;

public class TipApi extends BaseApi {
    public static void findTip(Integer type, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.TYPE_KEY, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.FIND_TIP_URL, json, apiCallback);
    }

    public static void cleanTipById(Long tipId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            // tipId is written inline because ParamKeys has no constant for it.
            json.put("tipId", tipId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.CLEAN_TIP_BY_ID_URL, json, apiCallback);
    }

    public static void cleanTipByType(Integer type, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.TYPE_KEY, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.CLEAN_TIP_BY_TYPE_URL, json, apiCallback);
    }

    public static void findTips(ApiCallback apiCallback) {
        postAuthenticated(ApiUrls.FIND_TIPS_URL, null, apiCallback);
    }
}
