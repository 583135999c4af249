/*
 * Reads and updates the user's profile and fetches the last address, wrapping the editable fields
 * in a nested profile object.
 */
package com.solrozo.app.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileApi extends BaseApi {
    public static void getProfile(ApiCallback apiCallback) {
        postCached(ApiUrls.GET_PROFILE_URL, null, apiCallback);
    }

    public static void updateProfile(String nickname, Integer sex, String ages, String haunts, String homeTown, String[] styles, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            JSONObject profile = new JSONObject();
            profile.put(ParamKeys.NICKNAME_KEY, nickname);
            profile.put(ParamKeys.SEX_KEY, sex);
            profile.put(ParamKeys.AGES_KEY, ages);
            profile.put(ParamKeys.HAUNTS_KEY, haunts);
            profile.put(ParamKeys.HOME_TOWN_KEY, homeTown);
            // The styles array is always put, so for a null or empty styles argument the server
            // receives an empty array rather than a missing key. A null nickname, sex or other
            // single value is dropped from the nested object by org.json's put.
            JSONArray profileStyles = new JSONArray();
            if (styles != null && styles.length > 0) {
                for (String style : styles) {
                    profileStyles.put(style);
                }
            }
            profile.put(ParamKeys.STYLES_KEY, profileStyles);
            json.put(ParamKeys.PROFILE_KEY, profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postCached(ApiUrls.UPDATE_PROFILE_URL, json, apiCallback);
    }

    public static void getLastAddress(ApiCallback apiCallback) {
        postAuthenticated(ApiUrls.GET_LAST_ADDRESS_URL, null, apiCallback);
    }
}
