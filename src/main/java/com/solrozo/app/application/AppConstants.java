/*
 * Gathers app-wide constants: string keys, numeric codes, service identifiers, configuration
 * values and broadcast action names.
 */
package com.solrozo.app.application;

public class AppConstants {

	/**
	 * KEY_LONGITUDE and KEY_LATITUDE hold the same strings that AppApplication writes as Bundle
	 * keys, though that class uses literals instead of these fields.
	 */
	public static final String KEY_LONGITUDE = "longitude";
	public static final String KEY_LATITUDE = "latitude";
	public static final String KEY_MAP_MSG = "mapMsg";
	public static final String KEY_NAME = "name";
	public static final String KEY_INDEX = "index";
	public static final String KEY_TIME = "time";
	public static final String KEY_IMG_URL = "imgUrl";
	public static final String KEY_URL = "url";
	public static final String KEY_BUS_LOCATION = "busLocation";
	public static final String KEY_BUS_LOCATION_ID = "busLocationId";
	public static final String KEY_BUS_NO = "busNo";
	public static final String KEY_LOCATION = "location";
	public static final String KEY_PAY_TYPE = "payType";
	public static final String KEY_PWD_STATUS = "pwdStatus";
	public static final String KEY_PERSON_STYLE = "personStyle";
	public static final String KEY_DEPARTURE = "departure";
	public static final String KEY_ADD = "add";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_TYPE = "type";
	public static final String KEY_COUPON_ID = "couponId";
	public static final String KEY_COUPON_DESC = "couponDesc";
	public static final String KEY_TOTAL_FEE = "totalFee";
	public static final String KEY_MAP_ZOOM = "mapZoom";
	public static final String KEY_ROUTE_PLAN_NODE = "routePlanNode";
	public static final String KEY_NEW_VERSION = "newVersion";
	public static final String KEY_VERSION_DESC = "versionDesc";

	public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String KEY_SHARE = "share";

	public static final String KEY_FLAG = "flag";

	/**
	 * CODE_1 to CODE_8 are compile-time int constants 1 through 8. Their values are copied into
	 * every class that reads them, so changing one needs those classes recompiled.
	 */
	public static final int CODE_1 = 1;

	public static final int CODE_2 = 2;

	public static final int CODE_3 = 3;

	public static final int CODE_4 = 4;

	public static final int CODE_5 = 5;

	public static final int CODE_6 = 6;

	public static final int CODE_7 = 7;

	public static final int CODE_8 = 8;
	public static final String MAP_KEY_SECRET = "YOUR_APP_SECRET";
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
	/**
	 * A compile-time true, so any branch tested on it is fixed when the reading class compiles.
	 */
	public static final boolean IS_ENABLED = true;
	public static final String WEB_CACHE_DIR = "/webcache";

	public static final String SHARE_APP_ID = "YOUR_SHARE_APP_ID";

	/**
	 * AppApplication.onCreate passes this key to the push service's startWork when push is
	 * enabled.
	 */
	public static final String PUSH_API_KEY = "YOUR_PUSH_API_KEY";

	/**
	 * KEY_ATTRACTION_IDS and KEY_ORDER_ID equal the JSON keys that AppPushEvent reads, though that
	 * parser uses literals.
	 */
	public static final String KEY_PRODUCT_ID = "productId";
	public static final String KEY_PRODUCT_GROUP_ID = "productGroupId";
	public static final String KEY_JOURNEY_ID = "journeyId";
	public static final String KEY_TICKET_ID = "ticketId";
	public static final String KEY_ORDER_TICKETS = "orderTickets";
	public static final String KEY_TICKETS_NUM = "ticketsNum";
	public static final String KEY_START_DATE = "startDate";
	public static final String KEY_SCORE = "score";
	public static final String KEY_TITLE = "title";
	public static final String KEY_ORDER_STATUS = "orderStatus";
	public static final String KEY_NUM = "num";
	public static final String KEY_ROUTE_ID = "routeId";
	public static final String KEY_ATTRACTION_NAME = "attractionName";
	public static final String KEY_ATTRACTION_ID = "attractionId";
	public static final String KEY_ATTRACTION_IDS = "attractionIds";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_ORDER_ID = "orderId";
	public static final String KEY_MAP_TYPE = "mapType";

	/**
	 * Unlike the constants above, these four action strings are not final. Readers fetch them at
	 * run time instead of inlining them, and any code in the app can reassign them.
	 */
	public static String LOGIN_ACTION = "com.solrozo.app.broadcast.login";
	public static String LOGOUT_ACTION = "com.solrozo.app.broadcast.logout";
	public static String LOCATION_CHANGE_ACTION = "com.solrozo.app.broadcast.location.change";
	public static String ORDER_STATUS_CHANGE_ACTION = "com.solrozo.app.broadcast.order.status.change";
}
