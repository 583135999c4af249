/*
 * Holds the JSON field names that the API classes use as keys when building request bodies, so
 * each name the server expects is spelled in one place. Each is a compile-time String constant
 * copied into its callers, so renaming a value needs those callers recompiled. A few body keys,
 * such as journeyId, tipId, channelId, pushUserId, name and street, are written as literals in
 * StrangePointApi, TipApi and UserApi instead of being declared here.
 */
package com.solrozo.app.api;

public class ParamKeys {
    public static final String PAY_TYPE_KEY = "payType";
    public static final String ORDER_ID_KEY = "orderId";
    public static final String CREATE_IP_KEY = "createIp";
    public static final String NEW_NAME_KEY = "newName";
    public static final String USER_NAME_KEY = "userName";
    public static final String EMAIL_KEY = "email";
    public static final String CONTENT_KEY = "content";
    public static final String APP_ENV_KEY = "appenv";
    public static final String VOUCHER_IDS_KEY = "voucherIds";
    public static final String REFUND_REASON_KEY = "refundReason";
    public static final String COMMENT_KEY = "comment";
    public static final String SCORE_KEY = "score";
    public static final String ANONYMOUS_KEY = "anonymous";
    public static final String HEAD_IMG_KEY = "headImg";
    public static final String COUPON_ID_KEY = "couponId";
    public static final String BUS_LOCATION_ID_KEY = "busLocationId";
    /**
     * PROFILE_KEY is the only key that holds a nested object. ProfileApi.updateProfile puts
     * nickname, sex, ages, haunts, homeTown and styles inside it rather than at the top level.
     */
    public static final String PROFILE_KEY = "profile";
    public static final String NICKNAME_KEY = "nickname";
    public static final String SEX_KEY = "sex";
    public static final String AGES_KEY = "ages";
    public static final String HAUNTS_KEY = "haunts";
    public static final String HOME_TOWN_KEY = "homeTown";
    public static final String STYLES_KEY = "styles";
    public static final String COUPON_SN_KEY = "couponSn";
    public static final String PLATFORM_KEY = "platform";
    public static final String SUCCESS_KEY = "success";
    public static final String USER_ID_KEY = "userId";
    public static final String TOTAL_FEE_KEY = "totalFee";
    public static final String VERSION_KEY = "version";
    public static final String OS_KEY = "os";
    public static final String CLIENT_ID_KEY = "clientId";
    public static final String LONGITUDE_KEY = "longitude";
    public static final String LATITUDE_KEY = "latitude";
    /**
     * TYPE_KEY is shared by unrelated bodies, namely tips, messages, register and reportAddress,
     * and each endpoint gives it its own meaning.
     */
    public static final String TYPE_KEY = "type";
    public static final String OFFSET_KEY = "offset";
    public static final String MAX_KEY = "max";
    public static final String PRODUCT_ID_KEY = "productId";
    public static final String PRODUCT_GROUP_ID_KEY = "productGroupId";
    public static final String TICKET_ID_KEY = "ticketId";
    public static final String ATTRACTION_ID_KEY = "attractionId";
    public static final String ATTRACTION_IDS_KEY = "attractionIds";
    /**
     * sendAuthCode, register and recoverPassword send PHONE_NUMBER_KEY, while bindPhone sends
     * PHONE_KEY, so the two are separate field names.
     */
    public static final String PHONE_NUMBER_KEY = "phoneNumber";
    public static final String PHONE_KEY = "phone";
    public static final String AUTH_TYPE_KEY = "authType";
    public static final String AUTH_NAME_KEY = "authName";
    public static final String SMS_CODE_KEY = "smsCode";
    public static final String PASSWORD_KEY = "password";
    public static final String OLD_PASSWORD_KEY = "oldPassword";
    /**
     * smsRecordId travels with smsCode in the login, bindPhone, register and recoverPassword
     * bodies.
     */
    public static final String SMS_RECORD_ID_KEY = "smsRecordId";
    public static final String ACCESS_TOKEN_KEY = "accessToken";
    public static final String REFRESH_TOKEN_KEY = "refreshToken";
    public static final String OPENID_KEY = "openid";
    public static final String TOKEN_KEY = "token";
    public static final String START_TIME_KEY = "startTime";
    public static final String LOCATION_ID_KEY = "locationId";
}
