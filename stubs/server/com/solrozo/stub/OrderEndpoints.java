package com.solrozo.stub;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order and pay: pre-order, submit, coupons, share reward, phone binding, Alipay / WeChat payment and the
 * Alipay notification, abnormal-order rescheduling. Orders are kept in Store.orders in the OrderDetail shape
 * (plus userId, day, payFee, paid, journeyId); unpaid ones have status 2 and paid:false, payment makes them 21.
 */
public final class OrderEndpoints {
	/** Share reward in fen, once the user shared the attraction. */
	static final int SHARE_REWARD = 500;
	/** "userId:attractionId" of the shares made. */
	static final Set<String> shared = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

	static void register(StubServer s) {
		Store st = s.store;
		s.route("/mb/order/preOrder", r -> preOrder(st, r.userId(), r.json));
		s.route("/mb/order/submitOrder", r -> {
			long uid = r.userId();
			JSONObject pre = preOrder(st, uid, r.json);
			JSONObject o = r.json.has("orderId") ? st.orders.get(r.json.getLong("orderId")) : null;
			if (o == null || o.optLong("userId") != uid || o.optBoolean("paid")) {
				o = newOrder(st, uid, r.json, pre);
			}
			o.put("payType", r.json.optInt("payType")).put("remark", r.json.optString("remark"));
			if (o.getInt("payFee") == 0) paid(st, o);
			return new JSONObject().put("orderId", o.getLong("orderId")).put("payFee", o.getInt("payFee")).put("payType", o.getInt("payType"));
		});
		s.route("/mb/order/getUsableCoupons", r -> {
			JSONArray a = new JSONArray();
			for (JSONObject c : usable(st, r.userId(), r.json.optInt("totalFee"))) a.put(c);
			return a;
		});
		s.route("/mb/order/sharedProduct", r -> {
			long uid = r.userId();
			if (r.json.optInt("success") == 1) shared.add(uid + ":" + r.json.getLong("attractionId"));
			return null;
		});
		s.route("/mb/user/checkCoupon", r -> {
			long uid = r.userId();
			String sn = r.json.optString("couponSn");
			JSONArray a = st.seed.getJSONArray("coupons");
			for (int i = 0; i < a.length(); i++) {
				JSONObject c = a.getJSONObject(i);
				if (!c.getString("couponSn").equals(sn)) continue;
				List<JSONObject> mine = st.coupons.get(uid);
				synchronized (mine) {
					for (JSONObject m : mine) if (m.getLong("couponId") == c.getLong("couponId")) throw new Fail(90206);
					JSONObject copy = new JSONObject(c.toString());
					copy.remove("couponSn");
					mine.add(copy);
				}
				return null;
			}
			throw new Fail(90205);
		});
		s.route("/mb/user/bindPhone", r -> {
			long uid = r.userId();
			String phone = r.json.optString("phone");
			if (!st.checkSms(phone, r.json.optString("smsCode"), r.json.optLong("smsRecordId"))) throw new Fail(90103);
			JSONObject other = st.userByPhone(phone);
			if (other != null && other.getLong("userId") != uid) throw new Fail(90105);
			JSONObject u = st.users.get(uid).put("phone", phone);
			return StartEndpoints.session(st, u);
		});
		s.route("/mb/order/fetchAlipayParams", r -> {
			JSONObject o = unpaid(st, r);
			return new JSONObject().put("alipayParam", "partner=\"2088000000000000\"&out_trade_no=\"" + o.getString("orderSn")
					+ "\"&subject=\"" + o.getString("attractionName") + "\"&total_fee=\"" + o.getInt("payFee") / 100.0 + "\"&sign=\"stub\"");
		});
		s.route("/mb/wxpay/pay", r -> {
			JSONObject o = unpaid(st, r);
			// The prepayid is built from the order number and the sign is the fixed text "stub",
			// whereas WeChat Pay issues a prepay id from its unified-order call and expects a
			// signature computed over these fields.
			return new JSONObject().put("appid", "wxstub").put("partnerid", "1900000000").put("prepayid", "wx" + o.getString("orderSn"))
					.put("package", "Sign=WXPay").put("noncestr", "n" + st.nextId()).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
					.put("sign", "stub");
		});
		// Alipay's server tells the merchant the trade is paid (the Alipay stand-in calls it when a test lets it pay).
		s.route("/alipay/notify", r -> {
			if ("TRADE_SUCCESS".equals(r.str("trade_status"))) {
				synchronized (st.orders) {
					for (JSONObject o : st.orders.values()) if (o.getString("orderSn").equals(r.str("out_trade_no"))) paid(st, o);
				}
			}
			return null;
		});
		s.route("/mb/strangePoint/findUsableLocations", r -> journeys(st, order(st, r)));
		s.route("/mb/strangePoint/recommendLocation", r -> journeys(st, order(st, r)).get(0));
		s.route("/mb/strangePoint/changeLocations", r -> reschedule(st, r));
		s.route("/mb/strangePoint/detour", r -> reschedule(st, r));
	}

	/** The pre-order reply for the request's tickets, day, attraction and coupon. */
	static JSONObject preOrder(Store st, long uid, JSONObject q) throws Exception {
		JSONObject a = st.attraction(q.getLong("attractionId"));
		String day = q.getString("day");
		int total = 0, count = 0;
		JSONArray tickets = new JSONArray(), in = q.getJSONArray("tickets");
		for (int i = 0; i < in.length(); i++) {
			long id = in.getJSONObject(i).getLong("ticketId");
			int num = in.getJSONObject(i).getInt("boughtNum");
			JSONObject t = null;
			JSONArray list = a.getJSONArray("ticketList");
			for (int j = 0; j < list.length(); j++) if (list.getJSONObject(j).getLong("ticketId") == id) t = list.getJSONObject(j);
			if (t == null || num <= 0) throw new Fail(90202);
			total += t.getInt("totalPrice") * num;
			count += num;
			tickets.put(new JSONObject().put("ticketId", id).put("ticketName", t.getString("ticketName")).put("ticketPrice", t.getInt("totalPrice")).put("boughtNum", num));
		}
		boolean hasShared = shared.contains(uid + ":" + a.getLong("attractionId"));
		int reward = hasShared ? SHARE_REWARD : 0;
		List<JSONObject> coupons = usable(st, uid, total - reward);
		JSONObject coupon = null, chosen = null;
		for (JSONObject c : coupons) if (c.getLong("couponId") == q.optLong("couponId", -1)) coupon = chosen = c;
		for (JSONObject c : coupons) if (coupon == null || c.getInt("value") > coupon.getInt("value") && !coupon.equals(chosen)) coupon = c;
		int rest = Math.max(0, total - reward - (coupon == null ? 0 : coupon.getInt("value") * 100));
		int balance = (int) Math.min(rest, st.balances.getOrDefault(uid, 0L));
		JSONObject body = new JSONObject().put("attractionName", a.getString("attractionName")).put("boughtNums", count).put("day", day)
				.put("busTime", day + " " + a.getString("departureTime")).put("returnTime", day + " " + a.getString("returnTime"))
				.put("phone", st.users.get(uid).optString("phone")).put("totalFee", total).put("shareReward", reward).put("balance", balance)
				.put("payFee", rest - balance).put("tickets", tickets).put("preOrderInfo", a.optString("busLocationDesc"))
				.put("communityName", a.getJSONArray("busLocations").getJSONObject(0).getString("busLocation"))
				.put("coupon", coupon).put("coupons", new JSONArray(coupons));
		if (!hasShared) {
			body.put("shareRewardDesc", "分享给好友立减" + SHARE_REWARD / 100 + "元").put("share", a.getJSONObject("share"));
		}
		return body;
	}

	/** The user's coupons usable on that fee (net of the share reward). */
	static List<JSONObject> usable(Store st, long uid, int fee) {
		List<JSONObject> l = new java.util.ArrayList<>();
		List<JSONObject> mine = st.coupons.getOrDefault(uid, java.util.Collections.<JSONObject>emptyList());
		synchronized (mine) {
			for (JSONObject c : mine) if (!c.optBoolean("used") && c.optInt("minFee") <= fee) l.add(c);
		}
		return l;
	}

	/** A new unpaid order from the pre-order, with one voucher per ticket bought. */
	static JSONObject newOrder(Store st, long uid, JSONObject q, JSONObject pre) throws Exception {
		JSONObject a = st.attraction(q.getLong("attractionId"));
		JSONObject bus = a.getJSONArray("busLocations").getJSONObject(0);
		long id = st.nextId();
		JSONArray bought = new JSONArray(), vouchers = new JSONArray(), tickets = pre.getJSONArray("tickets");
		for (int i = 0; i < tickets.length(); i++) {
			JSONObject t = tickets.getJSONObject(i);
			int num = t.getInt("boughtNum");
			bought.put(new JSONObject(t.toString()).put("fee", t.getInt("ticketPrice") * num));
			for (int n = 0; n < num; n++) {
				long vid = st.nextId();
				vouchers.put(new JSONObject().put("voucherId", vid).put("voucherSn", "V" + vid).put("status", 0).put("price", t.getInt("ticketPrice"))
						.put("useTime", "").put("statusDesc", "未使用").put("seatInfo", ""));
			}
		}
		JSONObject o = new JSONObject().put("orderId", id).put("orderSn", "SO" + id).put("userId", uid).put("status", 2).put("paid", false)
				.put("statusDesc", "待支付").put("day", pre.getString("day")).put("attractionId", a.getLong("attractionId"))
				.put("attractionName", a.getString("attractionName")).put("busLocation", bus.getString("busLocation"))
				.put("busLongitude", bus.getDouble("busLongitude")).put("busLatitude", bus.getDouble("busLatitude"))
				.put("locationName", bus.getString("busLocation")).put("communityName", pre.getString("communityName"))
				.put("busTime", pre.getString("busTime")).put("returnTime", pre.getString("returnTime")).put("customTel", a.getString("customTel"))
				.put("latitude", a.getDouble("attractionLatitude")).put("longitude", a.getDouble("attractionLongitude"))
				.put("distance", a.getInt("kilometers") * 1000).put("timeConsuming", "").put("expectInfo", "").put("busNo", "")
				.put("totalVoucher", vouchers.length()).put("totalFee", pre.getInt("totalFee")).put("shareReward", pre.getInt("shareReward"))
				.put("busFee", a.getInt("busFee") * pre.getInt("boughtNums")).put("balanceUsed", pre.getInt("balance"))
				.put("payFee", pre.getInt("payFee")).put("coupon", pre.opt("coupon")).put("phone", pre.optString("phone"))
				.put("ticketBoughts", bought).put("vouchers", vouchers)
				.put("bonusSharePage", new JSONObject().put("bonusInfo", "分享订单，好友得优惠").put("shareInfo", "分享给好友").put("share", a.getJSONObject("share")));
		st.orders.put(id, o);
		return o;
	}

	/** Marks the order paid: its balance and coupon are spent, it waits for the bus (21). */
	static void paid(Store st, JSONObject o) throws Exception {
		synchronized (o) {
			if (o.optBoolean("paid")) return;
			long uid = o.getLong("userId");
			o.put("paid", true).put("status", 21).put("statusDesc", "待出行");
			st.balances.merge(uid, -(long) o.getInt("balanceUsed"), Long::sum);
			JSONObject c = o.optJSONObject("coupon");
			if (c != null) {
				for (JSONObject m : st.coupons.get(uid)) if (m.getLong("couponId") == c.getLong("couponId")) m.put("used", true);
			}
		}
	}

	/** The user's order of the request, else Fail 90201. */
	static JSONObject order(Store st, Req r) throws Exception {
		JSONObject o = st.orders.get(r.json.optLong("orderId"));
		if (o == null || o.optLong("userId") != r.userId()) throw new Fail(90201);
		return o;
	}

	static JSONObject unpaid(Store st, Req r) throws Exception {
		JSONObject o = order(st, r);
		if (o.optBoolean("paid")) throw new Fail(90203);
		return o;
	}

	/** The journeys of the order's attraction on its day: one per bus stop and departure (the first is the recommended one). */
	static JSONArray journeys(Store st, JSONObject o) throws Exception {
		JSONObject a = st.attraction(o.getLong("attractionId"));
		JSONArray stops = a.getJSONArray("busLocations"), out = new JSONArray();
		String[] times = {a.getString("departureTime"), "10:00"};
		for (int i = 0; i < stops.length(); i++) {
			JSONObject b = stops.getJSONObject(i);
			for (int k = 0; k < times.length; k++) {
				out.put(new JSONObject().put("journeyId", b.getLong("busLocationId") * 10 + k).put("locationId", b.getLong("busLocationId"))
						.put("locationName", b.getString("busLocation")).put("departureTime", o.getString("day") + " " + times[k])
						.put("returnTime", o.getString("day") + " " + a.getString("returnTime")).put("distance", 500 * (i + 1))
						.put("longitude", b.getDouble("busLongitude")).put("latitude", b.getDouble("busLatitude")));
			}
		}
		return out;
	}

	/** changeLocations / detour: the order takes the chosen stop and journey and waits for the bus again. */
	static Object reschedule(Store st, Req r) throws Exception {
		JSONObject o = order(st, r);
		long journeyId = r.json.optLong("journeyId");
		JSONArray js = journeys(st, o);
		for (int i = 0; i < js.length(); i++) {
			JSONObject j = js.getJSONObject(i);
			if (j.getLong("journeyId") == journeyId && j.getLong("locationId") == r.json.optLong("locationId")) {
				o.put("busLocation", j.getString("locationName")).put("locationName", j.getString("locationName"))
						.put("busLongitude", j.getDouble("longitude")).put("busLatitude", j.getDouble("latitude"))
						.put("busTime", j.getString("departureTime")).put("journeyId", journeyId).put("status", 21).put("statusDesc", "待出行");
				return null;
			}
		}
		throw new Fail(90204);
	}

	/** For tests: a new user with that phone ("" for none), a 15 yuan balance and the seed user's 10 yuan coupon; its login reply. */
	public static JSONObject newUser(StubServer s, String phone) throws Exception {
		JSONObject u = StartEndpoints.newUser(s.store, phone).put("phone", phone);
		long id = u.getLong("userId");
		s.store.balances.put(id, 1500L);
		JSONObject c = s.store.seed.getJSONArray("users").getJSONObject(0).getJSONArray("coupons").getJSONObject(0);
		s.store.coupons.get(id).add(new JSONObject(c.toString()).put("used", false));
		return StartEndpoints.session(s.store, u);
	}

	/** For tests: an unpaid order of the user, two adult tickets of attraction 101 on the day; its id. */
	public static long newOrder(StubServer s, long userId, String day) throws Exception {
		JSONObject q = new JSONObject().put("attractionId", 101).put("day", day)
				.put("tickets", new JSONArray().put(new JSONObject().put("ticketId", 10101).put("boughtNum", 2)));
		return newOrder(s.store, userId, q, preOrder(s.store, userId, q)).getLong("orderId");
	}
}
