/*
 * Builds request bodies for account operations and posts each with the caller's callback. The
 * operations are the three login modes, token check, registration, password and name changes,
 * phone binding, coupons, messages, address reporting, and sending channelId and pushUserId. The
 * three login methods share one body layout from buildLoginParams and differ only in authType and
 * which credentials they fill. Unused credential slots are passed as null and therefore left out,
 * while smsRecordId is a primitive long and is sent even when it is 0. Each method builds a fresh
 * body, and if a put throws JSONException the trace is printed and the partial body is still sent.
 */
package com.solrozo.app.api;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi extends BaseApi {
    /**
     * AUTH_TYPE_DEFAULT, AUTH_TYPE_SMS_CODE and the private AUTH_TYPE_SMS all equal 0, so an
     * authType of 0 matches all three. Password is 1 and third-party is 2.
     */
    public static final int AUTH_TYPE_DEFAULT = 0;
    public static final int AUTH_TYPE_SMS_CODE = 0;
    private static final int AUTH_TYPE_SMS = 0;
    private static final int AUTH_TYPE_PASSWORD = 1;
    private static final int AUTH_TYPE_THIRD_PARTY = 2;

    public static void loginWithPassword(String authName, String password, String channelId, String pushUserId, ApiCallback apiCallback) {
        // Passes 0L as smsRecordId because the parameter is a primitive long. The body therefore
        // carries smsRecordId 0 alongside authType 1, the authName and the password.
        JSONObject json = buildLoginParams(authName, password, null, 0L, null, null, null, AUTH_TYPE_PASSWORD, channelId, pushUserId);
        postAuthenticated(ApiUrls.LOGIN_URL, json, apiCallback);
    }

    public static void loginWithSmsCode(String authName, String smsCode, long smsRecordId, String channelId, String pushUserId, ApiCallback apiCallback) {
        // For example, the body gets authName and smsCode, smsRecordId as given, and authType 0,
        // while password, tokens and openid are absent.
        JSONObject json = buildLoginParams(authName, null, smsCode, smsRecordId, null, null, null, AUTH_TYPE_SMS, channelId, pushUserId);
        postAuthenticated(ApiUrls.LOGIN_URL, json, apiCallback);
    }

    public static void loginWithThirdParty(String accessToken, String refreshToken, String openid, String channelId, String pushUserId, ApiCallback apiCallback) {
        // The body carries accessToken, refreshToken and openid with authType 2 and smsRecordId 0,
        // but no authName.
        JSONObject json = buildLoginParams(null, null, null, 0L, accessToken, refreshToken, openid, AUTH_TYPE_THIRD_PARTY, channelId, pushUserId);
        postAuthenticated(ApiUrls.LOGIN_URL, json, apiCallback);
    }

    /**
     * Puts every login field in one fixed order. org.json drops each null String, so only the
     * credentials the chosen mode supplies reach the server, along with authType, smsRecordId, and
     * channelId and pushUserId when they are not null.
     */
    private static JSONObject buildLoginParams(String authName, String password, String smsCode, long smsRecordId,
                                               String accessToken, String refreshToken, String openId,
                                               int authType, String channelId, String pushUserId) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.AUTH_TYPE_KEY, authType);
            json.put(ParamKeys.AUTH_NAME_KEY, authName);
            json.put(ParamKeys.SMS_CODE_KEY, smsCode);
            json.put(ParamKeys.SMS_RECORD_ID_KEY, smsRecordId);
            json.put(ParamKeys.PASSWORD_KEY, password);
            json.put(ParamKeys.ACCESS_TOKEN_KEY, accessToken);
            json.put(ParamKeys.REFRESH_TOKEN_KEY, refreshToken);
            json.put(ParamKeys.OPENID_KEY, openId);
            // channelId and pushUserId use literal keys, the same ones saveAppInfo sends.
            json.put("channelId", channelId);
            json.put("pushUserId", pushUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static void verifyToken(ApiCallback apiCallback) {
        postAuthenticated(ApiUrls.VERIFY_TOKEN_URL, null, apiCallback);
    }

    /**
     * Here smsRecordId is a boxed Long, unlike in the login path, so a null record id drops the
     * key instead of sending 0.
     */
    public static void bindPhone(String phone, String smsCode, Long smsRecordId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.PHONE_KEY, phone);
            json.put(ParamKeys.SMS_CODE_KEY, smsCode);
            json.put(ParamKeys.SMS_RECORD_ID_KEY, smsRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.BIND_PHONE_URL, json, apiCallback);
    }

    public static void modifyUserName(String userName, String newName, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.USER_NAME_KEY, userName);
            json.put(ParamKeys.NEW_NAME_KEY, newName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.MODIFY_USER_NAME_URL, json, apiCallback);
    }

    /**
     * The new password goes under password and the current one under oldPassword. Swapping the
     * arguments sends each under the other key, and nothing here reports an error.
     */
    public static void modifyUserPassword(String password, String oldPassword, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.PASSWORD_KEY, password);
            json.put(ParamKeys.OLD_PASSWORD_KEY, oldPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.MODIFY_USER_PWD_URL, json, apiCallback);
    }

    /**
     * type is a primitive int and is always present in the body, while a null smsRecordId is left
     * out.
     */
    public static void register(String phoneNumber, String smsCode, String password, int type, Long smsRecordId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.PHONE_NUMBER_KEY, phoneNumber);
            json.put(ParamKeys.SMS_CODE_KEY, smsCode);
            json.put(ParamKeys.PASSWORD_KEY, password);
            json.put(ParamKeys.TYPE_KEY, type);
            json.put(ParamKeys.SMS_RECORD_ID_KEY, smsRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.REGISTER_URL, json, apiCallback);
    }

    public static void recoverPassword(String phoneNumber, String smsCode, Long smsRecordId, String password, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.PHONE_NUMBER_KEY, phoneNumber);
            json.put(ParamKeys.SMS_CODE_KEY, smsCode);
            json.put(ParamKeys.SMS_RECORD_ID_KEY, smsRecordId);
            json.put(ParamKeys.PASSWORD_KEY, password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.RECOVER_PASSWORD_URL, json, apiCallback);
    }

    public static void logout(ApiCallback apiCallback) {
        postAuthenticated(ApiUrls.LOGOUT_URL, null, apiCallback);
    }

    public static void getPwdStatus(ApiCallback apiCallback) {
        postAuthenticated(ApiUrls.PWD_STATUS_URL, null, apiCallback);
    }

    public static void listCoupons(ApiCallback apiCallback) {
        postAuthenticated(ApiUrls.LIST_COUPONS_URL, null, apiCallback);
    }

    public static void getUserSummary(ApiCallback apiCallback) {
        postAuthenticated(ApiUrls.GET_USER_SUMMARY_URL, null, apiCallback);
    }

    /**
     * Unlike the neighbouring account reads, this one goes through postCached, as does
     * recommendFriend.
     */
    public static void getBalanceRecords(ApiCallback apiCallback) {
        postCached(ApiUrls.GET_BALANCE_RECORD_URL, null, apiCallback);
    }

    public static void checkCoupon(String couponSn, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.COUPON_SN_KEY, couponSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.CHECK_COUPON_URL, json, apiCallback);
    }

    public static void listMessages(Integer type, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.TYPE_KEY, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.LIST_MESSAGES_URL, json, apiCallback);
    }

    /**
     * Longitude and latitude are boxed, so a null value drops its key. A NaN or infinite value
     * makes put throw, the catch then skips every later put, and only the keys put before it are
     * sent.
     */
    public static void reportAddress(Double longitude, Double latitude, String name, String street, int type, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKeys.LONGITUDE_KEY, longitude);
            json.put(ParamKeys.LATITUDE_KEY, latitude);
            json.put("name", name);
            json.put("street", street);
            json.put(ParamKeys.TYPE_KEY, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.REPORT_ADDRESS_URL, json, apiCallback);
    }

    /**
     * Sends, on their own, the same channelId and pushUserId pair that the login bodies carry.
     */
    public static void saveAppInfo(String channelId, String pushUserId, ApiCallback apiCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("channelId", channelId);
            json.put("pushUserId", pushUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postAuthenticated(ApiUrls.SAVE_APP_INFO_URL, json, apiCallback);
    }

    public static void recommendFriend(ApiCallback apiCallback) {
        postCached(ApiUrls.RECOMMEND_FRIEND_URL, null, apiCallback);
    }
}
