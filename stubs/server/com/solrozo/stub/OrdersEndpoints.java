package com.solrozo.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Orders tab and after-sale: order lists, detail, delete, refund (fee, request, progress), evaluation,
 * abnormal orders (tips, refund) and the user's vouchers. Orders are OrderEndpoints' (Store.orders);
 * refunds are RefundRecord JSON in Store.refunds. The seeded user gets one order in each status.
 */
final class OrdersEndpoints {
	/** List type 6 (first tab): current orders; type 5 (second tab): finished ones. */
	static final List<Integer> CURRENT = List.of(2, 21, 22, 3), FINISHED = List.of(4, 5, 6);
	static final int[] SEED_STATUS = {6, 5, 4, 3, 22, 21, 2};
	static final String[] SEED_DESC = {"已评价", "待评价", "已退款", "退款中", "上车点异常", "待出行", "待处理"};

	static void register(StubServer s) {
		Store st = s.store;
		try {
			seed(s);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		s.route("/mb/order/listOrders", r -> {
			long uid = r.userId();
			List<Integer> types = r.json.optInt("type") == 5 ? FINISHED : CURRENT;
			List<JSONObject> mine = new ArrayList<>();
			synchronized (st.orders) {
				for (JSONObject o : st.orders.values()) if (o.optLong("userId") == uid && types.contains(o.getInt("status"))) mine.add(0, o);
			}
			int from = Math.min(r.json.optInt("offset"), mine.size()), to = Math.min(from + r.json.optInt("max", 5), mine.size());
			return new JSONObject().put("total", mine.size()).put("orders", new JSONArray(mine.subList(from, to)));
		});
		s.route("/mb/order/delOrder", r -> {
			st.orders.remove(OrderEndpoints.order(st, r).getLong("orderId"));
			return null;
		});
		s.route("/mb/order/getOrderDetail", r -> OrderEndpoints.order(st, r));
		s.route("/mb/order/calcRefundFee", r -> new JSONObject().put("refundFee", fee(unused(OrderEndpoints.order(st, r), r.json.optJSONArray("voucherIds")))));
		s.route("/mb/order/refund", r -> {
			JSONObject o = OrderEndpoints.order(st, r);
			int status = o.getInt("status");
			if (status != 2 && status != 21 || !o.optBoolean("paid")) throw new Fail(90207);
			List<JSONObject> vs = unused(o, r.json.optJSONArray("voucherIds"));
			if (vs.isEmpty()) throw new Fail(90208);
			refund(st, o, vs).put("refundReason", r.json.optString("refundReason"));
			return null;
		});
		s.route("/mb/order/queryRefundProgress", r -> {
			JSONObject f = st.refunds.get(OrderEndpoints.order(st, r).getLong("orderId"));
			if (f == null) throw new Fail(90201);
			return f;
		});
		s.route("/mb/comment/submitCommentAndImages", r -> {
			long uid = r.userId();
			JSONObject o = st.orders.get(Long.parseLong(r.fields.get("orderId")));
			if (o == null || o.optLong("userId") != uid) throw new Fail(90201);
			if (o.getInt("status") != 5) throw new Fail(90209);
			long id = st.nextId();
			JSONArray imgs = new JSONArray();
			for (int i = 0; i < r.files.size(); i++) imgs.put("/img/c" + id + "_" + i + ".png");
			String phone = st.users.get(uid).optString("phone");
			st.comments.put(id, new JSONObject().put("commentId", id).put("attractionId", o.getLong("attractionId")).put("orderId", o.getLong("orderId"))
					.put("reviewContent", r.fields.get("comment")).put("reviewScore", Integer.parseInt(r.fields.get("attractionGrade")))
					.put("busGrade", Integer.parseInt(r.fields.get("busGrade"))).put("serviceGrade", Integer.parseInt(r.fields.get("serviceGrade")))
					.put("reviewTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
					.put("reviewUser", "1".equals(r.fields.get("anonymous")) || phone.length() < 11 ? "匿名用户" : phone.substring(0, 3) + "****" + phone.substring(7))
					.put("headImage", "/img/head.png").put("smallImgs", imgs).put("largeImgs", imgs).put("canClickUseful", true).put("usefulNum", 0));
			o.put("status", 6).put("statusDesc", "已评价");
			return null;
		});
		s.route("/mb/strangePoint/getPageDetail", r -> {
			JSONObject o = abnormal(st, r);
			JSONObject a = st.attraction(o.getLong("attractionId"));
			JSONObject option = new JSONObject().put("canChangeLocation", a.getJSONArray("busLocations").length() > 1)
					.put("canChangeDetour", true).put("canRefund", o.optBoolean("paid"));
			return new JSONObject().put("option", option).put("coupon", o.opt("compensation"))
					.put("prompts", new JSONArray().put("您的上车点" + o.getString("busLocation") + "今日无法发车。").put("请选择以下一种处理方式，补偿券已放入您的账户。"));
		});
		s.route("/mb/strangePoint/refund", r -> {
			JSONObject o = abnormal(st, r);
			refund(st, o, unused(o, null));
			return null;
		});
		s.route("/mb/voucher/getVoucherSummaries", r -> {
			long uid = r.userId();
			JSONArray out = new JSONArray();
			synchronized (st.orders) {
				for (JSONObject o : st.orders.values()) {
					if (o.optLong("userId") != uid || !o.optBoolean("paid")) continue;
					JSONArray ids = new JSONArray();
					for (JSONObject v : unused(o, null)) ids.put(v.getLong("voucherId"));
					if (ids.length() == 0) continue;
					out.put(new JSONObject().put("productId", o.getLong("attractionId")).put("attractionName", o.getString("attractionName"))
							.put("busLocation", o.optString("busLocation")).put("departureTime", o.optString("busTime")).put("voucherNum", ids.length())
							.put("busNo", o.optString("busNo")).put("returnTime", o.optString("returnTime")).put("voucherIds", ids));
				}
			}
			return out;
		});
		s.route("/mb/voucher/getVoucherDetail", r -> {
			long uid = r.userId();
			JSONArray ids = r.json.optJSONArray("voucherIds"), out = new JSONArray();
			synchronized (st.orders) {
				for (JSONObject o : st.orders.values()) {
					if (o.optLong("userId") != uid) continue;
					JSONArray vs = o.getJSONArray("vouchers");
					for (int i = 0; i < vs.length(); i++) if (ids(ids).contains(vs.getJSONObject(i).getLong("voucherId"))) out.put(vs.get(i));
				}
			}
			return out;
		});
		s.route("/mb/voucher/getVouchersByOrder", r -> new JSONObject().put("vouchers", OrderEndpoints.order(st, r).getJSONArray("vouchers")));
	}

	/** The order of the request, which must be abnormal (22). */
	static JSONObject abnormal(Store st, Req r) throws Exception {
		JSONObject o = OrderEndpoints.order(st, r);
		if (o.getInt("status") != 22) throw new Fail(90210);
		return o;
	}

	/** The order's unused vouchers (status 0), only those of ids when ids are given. */
	static List<JSONObject> unused(JSONObject o, JSONArray ids) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		JSONArray vs = o.getJSONArray("vouchers");
		java.util.Set<Long> want = ids == null ? null : ids(ids);
		for (int i = 0; i < vs.length(); i++) {
			JSONObject v = vs.getJSONObject(i);
			if (v.optInt("status") == 0 && (want == null || want.contains(v.getLong("voucherId")))) l.add(v);
		}
		return l;
	}

	/** The ids of a JSON array of numbers (empty for null). */
	static java.util.Set<Long> ids(JSONArray a) {
		java.util.Set<Long> set = new java.util.HashSet<>();
		for (int i = 0; a != null && i < a.length(); i++) set.add(a.optLong(i));
		return set;
	}

	/** Refund of vouchers: their price plus their share of the bus fee. */
	static int fee(List<JSONObject> vouchers) throws Exception {
		int fee = 0;
		for (JSONObject v : vouchers) fee += v.getInt("price") + v.optInt("busFee");
		return fee;
	}

	/** The vouchers go to refunding, the order to 3, and a refund record is kept (applied now). */
	static JSONObject refund(Store st, JSONObject o, List<JSONObject> vs) throws Exception {
		for (JSONObject v : vs) v.put("status", 3).put("statusDesc", "退款中");
		o.put("status", 3).put("statusDesc", "退款审核中");
		JSONObject f = new JSONObject().put("orderId", o.getLong("orderId")).put("status", 1).put("refundFee", fee(vs))
				.put("applyTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
				.put("acceptTime", "").put("submitThirdPartTime", "").put("completeTime", "");
		st.refunds.put(o.getLong("orderId"), f);
		return f;
	}

	/** One order of the seeded user in each status (oldest first, so the lists show 2 and 6 on top). */
	static void seed(StubServer s) throws Exception {
		Store st = s.store;
		long uid = st.seed.getJSONArray("users").getJSONObject(0).getLong("userId");
		for (int k = 0; k < SEED_STATUS.length; k++) {
			int status = SEED_STATUS[k];
			String day = LocalDate.now().plusDays(status >= 21 || status == 2 ? 3 : -10 + k).toString();
			JSONObject o = st.orders.get(OrderEndpoints.newOrder(s, uid, day));
			int busFee = o.getInt("busFee") / o.getJSONArray("vouchers").length();
			JSONArray vs = o.getJSONArray("vouchers");
			for (int i = 0; i < vs.length(); i++) {
				JSONObject v = vs.getJSONObject(i).put("busFee", busFee);
				if (status == 21) v.put("seatInfo", (i + 1) + "排A座");
				if (status == 5 || status == 6) v.put("status", 1).put("statusDesc", "已使用").put("useTime", day + " 08:00");
				if (status == 3 || status == 4) v.put("status", status).put("statusDesc", SEED_DESC[k]);
			}
			o.put("status", status).put("statusDesc", SEED_DESC[k]).put("paid", status != 2);
			if (status == 21 || status == 5) o.put("busNo", "苏B12345");
			if (status == 22) {
				o.put("compensation", new JSONObject().put("couponId", st.nextId()).put("value", "5").put("desc", "异常订单补偿券")
						.put("obtainSource", "异常订单补偿").put("validStartDay", LocalDate.now().toString()).put("validEndDay", LocalDate.now().plusMonths(3).toString()));
			}
			if (status == 3 || status == 4) {
				JSONObject f = new JSONObject().put("orderId", o.getLong("orderId")).put("status", status == 3 ? 2 : 3).put("refundFee", fee(Store.list(vs)))
						.put("applyTime", day + " 09:00").put("acceptTime", day + " 10:00").put("submitThirdPartTime", status == 4 ? day + " 10:30" : "")
						.put("completeTime", status == 4 ? day + " 12:00" : "");
				st.refunds.put(o.getLong("orderId"), f);
			}
		}
	}
}
