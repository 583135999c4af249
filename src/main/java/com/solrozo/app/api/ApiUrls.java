/*
 * Holds the endpoint addresses that the API classes in this package post to, plus two local asset
 * pages. Each value is a public static final String built only from literals, which makes it a
 * compile-time constant that Java copies into every class reading it. Editing a value therefore
 * takes effect only after those callers are recompiled as well. The first block spells out full
 * addresses, and the block from SITE_URL down builds each address by appending a path to
 * API_ROOT_URL. ProductApi, ProfileApi, SmsApi, StrangePointApi, TipApi, UserApi, VoucherApi and
 * WxPayApi choose an address here and pass it, with a JSON body, to their BaseApi post helpers.
 */
package com.solrozo.app.api;

/**
 * Has only static constants, so there is no state to set up before use.
 */
public class ApiUrls {
    public static final String FEEDBACK_URL = "https://www.tickets.example/mb/help/feedback";
    /**
     * PRE_ORDER_V3_URL and SUBMIT_ORDER_V3_URL are separate paths from PRE_ORDER_URL and
     * SUBMIT_ORDER_URL below, differing only by the V3 suffix, so swapping one for the other sends
     * the request to a different endpoint.
     */
    public static final String PRE_ORDER_V3_URL = "https://www.tickets.example/mb/order/preOrderV3";
    public static final String SUBMIT_ORDER_V3_URL = "https://www.tickets.example/mb/order/submitOrderV3";
    public static final String VERIFY_SEATS_URL = "https://www.tickets.example/mb/user/verifySeats";
    public static final String GET_BOOKED_SEATS_URL = "https://www.tickets.example/mb/seat/getBookedSeats";
    /**
     * WxPayApi.pay sends orderId and createIp to this address through postAuthenticated.
     */
    public static final String WXPAY_PAY_URL = "https://www.tickets.example/mb/wxpay/pay";
    public static final String FETCH_ALIPAY_PARAMS_URL = "https://www.tickets.example/mb/order/fetchAlipayParams";
    public static final String LIST_ORDERS_URL = "https://www.tickets.example/mb/order/listOrders";
    public static final String DELETE_ORDER_URL = "https://www.tickets.example/mb/order/delOrder";
    public static final String GET_ORDER_DETAIL_URL = "https://www.tickets.example/mb/order/getOrderDetail";
    public static final String QUERY_REFUND_PROGRESS_URL = "https://www.tickets.example/mb/order/queryRefundProgress";
    public static final String REFUND_ORDER_URL = "https://www.tickets.example/mb/order/refund";
    public static final String CALC_REFUND_FEE_URL = "https://www.tickets.example/mb/order/calcRefundFee";
    public static final String GET_COMMENTS_V3_URL = "https://www.tickets.example/mb/comment/getCommentsV3";
    public static final String SUBMIT_COMMENT_URL = "https://www.tickets.example/mb/comment/submitComment";
    public static final String BIND_PHONE_URL = "https://www.tickets.example/mb/user/bindPhone";
    public static final String LIST_BUS_LOCATIONS_URL = "https://www.tickets.example/mb/product/listBusLocations";
    public static final String VIEW_VOUCHER_LIST_URL = "https://www.tickets.example/mb/voucher/viewList";
    public static final String VOUCHER_DETAIL_LIST_URL = "https://www.tickets.example/mb/voucher/detailList";
    public static final String LOGOUT_URL = "https://www.tickets.example/mb/user/logout";
    public static final String PWD_STATUS_URL = "https://www.tickets.example/mb/user/pwdStatus";
    public static final String VERSION_CHECK_URL = "https://www.tickets.example/mb/client/versionCheck";
    /**
     * This has the same path as GET_PRODUCT_GROUP_DETAIL_URL in the derived block, so both
     * constants name one endpoint, but each must be edited on its own.
     */
    public static final String SELECT_PRODUCT_GROUP_BY_ATTRACTION_ID_URL = "https://www.tickets.example/mb/productGroup/selectProductGroupByAttractionId";
    public static final String GET_GROUP_PRODUCT_DETAIL_URL = "https://www.tickets.example/mb/productGroup/getProductDetail";
    public static final String UPLOAD_HEAD_IMG_URL = "https://www.tickets.example/mb/image/uploadHeadImg";
    public static final String LIST_COUPONS_URL = "https://www.tickets.example/mb/user/listCoupons";
    /**
     * HOST_URL and SITE_URL hold the same string, and only SITE_URL feeds the derived addresses.
     * Changing HOST_URL alone therefore leaves API_BASE_URL and everything built on it untouched.
     * Neither constant is used to build the literal addresses in this first block, so moving the
     * server also means editing those literals one by one.
     */
    public static final String HOST_URL = "https://www.tickets.example";
    /**
     * StrangePointApi posts to refund, detour, changeLocations and findUsableLocations below. Each
     * body is keyed by orderId, and detour and changeLocations also send locationId and journeyId.
     */
    public static final String STRANGE_POINT_REFUND_URL = "https://www.tickets.example/mb/strangePoint/refund";
    public static final String DETOUR_URL = "https://www.tickets.example/mb/strangePoint/detour";
    public static final String FIND_USABLE_JOURNEYS_URL = "https://www.tickets.example/mb/strangePoint/findUsableJourneys";
    public static final String CHANGE_LOCATIONS_URL = "https://www.tickets.example/mb/strangePoint/changeLocations";
    public static final String FIND_USABLE_LOCATIONS_URL = "https://www.tickets.example/mb/strangePoint/findUsableLocations";
    public static final String GET_VOUCHERS_BY_ORDER_URL = "https://www.tickets.example/mb/voucher/getVouchersByOrder";
    public static final String START_CONSULT_URL = "https://www.tickets.example/mb/consult/startConsult";
    public static final String STOP_CONSULT_URL = "https://www.tickets.example/mb/consult/stopConsult";
    public static final String SUBMIT_COMMENT_AND_IMAGES_URL = "https://www.tickets.example/mb/comment/submitCommentAndImages";
    public static final String HANDLE_COMMENTS_URL = "https://www.tickets.example/mb/comment/handleComments";
    public static final String RECOMMEND_FRIEND_URL = "https://www.tickets.example/mb/user/recommendFriend";
    public static final String GET_PROFILE_URL = "https://www.tickets.example/mb/profile/getProfile";
    public static final String UPDATE_PROFILE_URL = "https://www.tickets.example/mb/profile/updateProfile";
    public static final String GET_USER_SUMMARY_URL = "https://www.tickets.example/mb/user/getUserSummary";
    public static final String GET_BALANCE_RECORD_URL = "https://www.tickets.example/mb/user/getBalanceRecord";
    public static final String CHECK_COUPON_URL = "https://www.tickets.example/mb/user/checkCoupon";
    public static final String LIST_MESSAGES_URL = "https://www.tickets.example/mb/user/listMessages";
    public static final String GET_VOUCHER_SUMMARIES_URL = "https://www.tickets.example/mb/voucher/getVoucherSummaries";
    public static final String GET_VOUCHER_DETAIL_URL = "https://www.tickets.example/mb/voucher/getVoucherDetail";
    public static final String SHARED_PRODUCT_URL = "https://www.tickets.example/mb/order/sharedProduct";
    public static final String GET_USABLE_COUPONS_URL = "https://www.tickets.example/mb/order/getUsableCoupons";
    public static final String REPORT_ADDRESS_URL = "https://www.tickets.example/mb/product/reportAddress";
    public static final String SAVE_APP_INFO_URL = "https://www.tickets.example/mb/user/saveAppInfo";
    public static final String GET_LAST_ADDRESS_URL = "https://www.tickets.example/mb/profile/getLastAddress";
    public static final String GET_RELATED_INFO_URL = "https://www.tickets.example/mb/help/getRelatedInfo";
    /**
     * ProductApi.listProductGroups and listProductGroupsPaged both post to this one address with
     * the same four keys.
     */
    public static final String GET_LIST_PRODUCT_GROUP_URL = "https://www.tickets.example/mb/product/getListProductGroup";
    /**
     * ProductApi.getHotProductGroups posts here with offset fixed at 0 and max fixed at 5.
     */
    public static final String GET_HOT_PRODUCT_GROUP_URL = "https://www.tickets.example/mb/product/getHotProductGroup";
    /**
     * This has the same path as GET_PRODUCT_DETAIL_URL in the derived block.
     * ProductApi.getProductDetail uses this constant, so an edit to one does not carry over to the
     * other.
     */
    public static final String FETCH_PRODUCT_DETAIL_URL = "https://www.tickets.example/mb/product/getProductDetail";
    public static final String LIST_PRODUCTS_BY_ATTRACTION_IDS_URL = "https://www.tickets.example/mb/product/listProductsByAttractionIds";
    public static final String PRE_ORDER_URL = "https://www.tickets.example/mb/order/preOrder";
    public static final String SUBMIT_ORDER_URL = "https://www.tickets.example/mb/order/submitOrder";
    public static final String FIND_TIP_URL = "https://www.tickets.example/mb/tips/findTip";
    public static final String FIND_TIPS_URL = "https://www.tickets.example/mb/tips/findTips";
    public static final String CLEAN_TIP_BY_ID_URL = "https://www.tickets.example/mb/tips/cleanTipById";
    public static final String CLEAN_TIP_BY_TYPE_URL = "https://www.tickets.example/mb/tips/cleanTipByType";
    /**
     * StrangePointApi.getPageDetail and recommendLocation, on the next line, post only an orderId
     * to these two addresses.
     */
    public static final String GET_STRANGE_POINT_PAGE_DETAIL_URL = "https://www.tickets.example/mb/strangePoint/getPageDetail";
    public static final String RECOMMEND_LOCATION_URL = "https://www.tickets.example/mb/strangePoint/recommendLocation";
    /**
     * API_BASE_URL and API_ROOT_URL are computed from SITE_URL. Java rejects a simple-name read of
     * a static field in an initializer placed above that field's declaration, so these three must
     * stay above the first address that uses API_ROOT_URL.
     */
    public static final String SITE_URL = "https://www.tickets.example";
    /**
     * SITE_URL plus "/mb" gives the root that every derived address below starts with. For
     * example, LOGIN_URL resolves to that root followed by "/user/login".
     */
    public static final String API_BASE_URL = SITE_URL + "/mb";
    /**
     * API_ROOT_URL is an alias of API_BASE_URL, and only API_ROOT_URL is read in this class, so
     * changing API_BASE_URL moves both.
     */
    public static final String API_ROOT_URL = API_BASE_URL;
    /**
     * The two page constants point into the app's bundled assets through the android_asset file
     * scheme, not at the server, so they load on the device without network access.
     */
    public static final String USER_AGREEMENT_PAGE = "file:///android_asset/useragreement.html";
    public static final String COUPON_RULES_PAGE = "file:///android_asset/couponrules.html";
    public static final String GET_HOT_PRODUCTS_URL = API_ROOT_URL + "/product/getHotProducts";
    public static final String LIST_PRODUCTS_URL = API_ROOT_URL + "/product/listProducts";
    public static final String GET_HOT_ROUTES_URL = API_ROOT_URL + "/route/getHotRoutes";
    public static final String LIST_ROUTES_URL = API_ROOT_URL + "/route/listRoutes";
    public static final String GET_ROUTE_DETAIL_URL = API_ROOT_URL + "/route/getRouteDetail";
    public static final String LIST_PRODUCT_GROUPS_URL = API_ROOT_URL + "/productGroup/listProductGroups";
    public static final String LIST_GROUPS_BY_ATTRACTION_IDS_URL = API_ROOT_URL + "/productGroup/listGroupsByAttractionIds";
    public static final String GET_PRODUCT_DETAIL_URL = API_ROOT_URL + "/product/getProductDetail";
    public static final String GET_PRODUCT_GROUP_DETAIL_URL = API_ROOT_URL + "/productGroup/getProductDetail";
    public static final String SELECT_ROUTE_BY_ATTRACTION_IDS_URL = API_ROOT_URL + "/route/selectRouteByAttractionIds";
    /**
     * WXPAY_TEST_URL is a literal under a /wechat path rather than /mb. It therefore does not
     * follow SITE_URL or API_ROOT_URL when those change.
     */
    public static final String WXPAY_TEST_URL = "http://www.tickets.example/wechat/wxpay/test";
    /**
     * UserApi.register posts here. LOGIN_URL below is shared by all three UserApi login methods,
     * which differ only in the authType and the credentials they put in the body.
     */
    public static final String REGISTER_URL = API_ROOT_URL + "/user/register";
    public static final String LOGIN_URL = API_ROOT_URL + "/user/login";
    public static final String VERIFY_TOKEN_URL = API_ROOT_URL + "/user/verifyToken";
    public static final String SEND_AUTH_CODE_URL = API_ROOT_URL + "/sms/sendAuthCode";
    public static final String GET_ATTRACTION_DETAIL_URL = API_ROOT_URL + "/attraction/getAttractionDetail";
    public static final String JOURNEY_SEATS_URL = API_ROOT_URL + "/journey-seats";
    /**
     * The path segment is recoveryPassword. UserApi.recoverPassword posts the phone number, SMS
     * code, record id and new password here.
     */
    public static final String RECOVER_PASSWORD_URL = API_ROOT_URL + "/user/recoveryPassword";
    public static final String MODIFY_USER_NAME_URL = API_ROOT_URL + "/user/modifyUserName";
    public static final String MODIFY_USER_PWD_URL = API_ROOT_URL + "/user/modifyUserPwd";
}
