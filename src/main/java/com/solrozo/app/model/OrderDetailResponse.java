/*
 * When the header status is success, unpacks the order-detail body field by field into flat public
 * fields. The bus and return times are trimmed to the time part alone: the day string and all
 * spaces are removed from each. Nested share, ticket and coupon data go through the inherited
 * object and list helpers, and the remaining strings and ints are copied as they are.
 */
package com.solrozo.app.model;

import com.solrozo.app.model.base.Coupon;
import com.solrozo.app.model.base.OrderPreTicket;
import com.solrozo.app.model.base.Share;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailResponse extends BaseResponse {
	public String attractionName;//景点名称
	public Integer boughtNums;//购票数量
	public String day;//搭车日期
	public String busTime;//搭车时间
	public String returnTime;//回程时间
	public String phone;//电话
	public String shareRewardDesc;//分享奖励内容
	public Integer totalFee;//票价
	public Integer shareReward;//参与奖金
	public Integer balance;//账户余额
	public Integer payFee;//总计金额
	public Share share;//分享特有属性
	public List<OrderPreTicket> tickets;//前驻列表
	public String preOrderInfo;
	public String communityName;//社区名称
	public Coupon coupon;	//面页优惠券
	public List<Coupon> coupons;//后页优惠券

	@Override
	public void parseJson(JSONObject json) throws JSONException {
		super.parseJson(json);
		if (status == STATUS_SUCCESS) {
			JSONObject body = optJsonObject(json, "body");
			attractionName = optString(body, "attractionName");
			boughtNums = optInt(body, "boughtNums");
			day = optString(body, "day");
			busTime = optString(body, "busTime");
			// day must be read before this line because it is the text removed here. A busTime
			// made of day, a space and a clock time ends up as just the clock time.
			busTime =busTime.replace(day, "");
			busTime =busTime.replace(" ", "");
			returnTime = optString(body, "returnTime");
			// Same trimming as busTime, and it also relies on day having been read already.
			returnTime =returnTime.replace(day, "");
			returnTime =returnTime.replace(" ", "");
			phone = optString(body, "phone");
			shareRewardDesc = optString(body, "shareRewardDesc");
			totalFee = optInt(body, "totalFee");
			shareReward = optInt(body, "shareReward");
			balance = optInt(body, "balance");
			payFee = optInt(body, "payFee");
			share = optObject(body, "share", Share.class);
			tickets = optObjectList(body, "tickets", OrderPreTicket.class);
			preOrderInfo = optString(body, "preOrderInfo");
			communityName =optString(body, "communityName") ;
			coupon = optObject(body, "coupon", Coupon.class);
			coupons = optObjectList(body, "coupons", Coupon.class);
		}
	}

}
