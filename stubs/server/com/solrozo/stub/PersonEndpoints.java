package com.solrozo.stub;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The person area: summary, passwords, profile and avatar, coupons, balance, messages, feedback, recommend. */
public final class PersonEndpoints {
	private PersonEndpoints() {
	}

	/** Feedback received, newest last (a test may read it). */
	public static final List<JSONObject> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();

	static void register(StubServer s) {
		Store st = s.store;
		s.route("/mb/user/getUserSummary", r -> {
			long uid = r.userId();
			JSONObject u = st.users.get(uid);
			int vouchers = 0;
			synchronized (st.orders) {
				for (JSONObject o : st.orders.values()) {
					JSONArray v = o.optJSONArray("vouchers");
					if (o.optLong("userId") != uid || !o.optBoolean("paid") || v == null) continue;
					for (int i = 0; i < v.length(); i++) if (v.getJSONObject(i).optInt("status") == 0) vouchers++;
				}
			}
			boolean unread = false;
			for (JSONObject m : st.messages.get(uid)) unread |= m.optBoolean("unread");
			return new JSONObject().put("nickname", u.optString("nickname")).put("headImg", u.optString("headImg")).put("sex", u.optInt("sex", 2))
					.put("couponNum", st.coupons.get(uid).size()).put("voucherNum", vouchers).put("balance", st.balances.get(uid))
					.put("hasNewMessages", unread).put("shareSpec", st.seed.getJSONObject("appConfig").opt("shareSpec"));
		});
		s.route("/mb/user/pwdStatus", r -> {
			JSONObject u = st.users.get(r.userId());
			int status = u.optString("phone").isEmpty() ? 2 : u.optString("password").isEmpty() ? 0 : 1;
			return new JSONObject().put("userName", u.getString("userName")).put("userId", u.getLong("userId")).put("pwdStatus", status);
		});
		s.route("/mb/user/recoveryPassword", r -> {
			String phone = r.json.optString("phoneNumber");
			if (!st.checkSms(phone, r.json.optString("smsCode"), r.json.optLong("smsRecordId"))) throw new Fail(90103);
			JSONObject u = st.userByPhone(phone);
			if (u == null) throw new Fail(90106);
			u.put("password", r.json.getString("password"));
			return StartEndpoints.session(st, u);
		});
		s.route("/mb/user/modifyUserPwd", r -> {
			JSONObject u = st.users.get(r.userId());
			if (!u.optString("password").equals(r.json.optString("oldPassword"))) throw new Fail(90107);
			u.put("password", r.json.getString("password"));
			return new JSONObject().put("newPassword", u.getString("password")).put("userId", u.getLong("userId"));
		});
		s.route("/mb/profile/getProfile", r -> {
			JSONObject u = st.users.get(r.userId());
			return new JSONObject().put("nickname", u.optString("nickname")).put("headImg", u.optString("headImg")).put("sex", u.optInt("sex", 2))
					.put("ages", u.opt("ages")).put("styles", u.optJSONArray("styles") == null ? new JSONArray() : u.getJSONArray("styles"))
					.put("homeTown", u.opt("homeTown")).put("haunts", u.opt("haunts"));
		});
		s.route("/mb/profile/updateProfile", r -> {
			JSONObject u = st.users.get(r.userId()), p = r.json.getJSONObject("profile");
			for (String k : new String[] { "nickname", "sex", "ages", "haunts", "homeTown", "styles" })
				if (p.has(k)) u.put(k, p.get(k));
			return null;
		});
		s.route("/mb/image/uploadHeadImg", r -> {
			long uid = r.userId();
			byte[] img = r.files.get("headImg");
			if (img == null || img.length == 0) throw new Fail(90108);
			String url = "/img/head" + uid + "x" + st.nextId() + ".png";
			st.users.get(uid).put("headImg", url);
			return new JSONObject().put("headImg", url);
		});
		s.route("/mb/user/listCoupons", r -> new JSONArray(st.coupons.get(r.userId())));
		s.route("/mb/user/getBalanceRecord", r -> new JSONArray(st.balanceRecords.get(r.userId())));
		s.route("/mb/user/listMessages", r -> {
			JSONArray a = new JSONArray();
			int type = r.json.optInt("type");
			for (JSONObject m : st.messages.get(r.userId())) if (m.optInt("type") == type) a.put(m);
			return a;
		});
		s.route("/mb/help/feedback", r -> {
			if (r.json.optString("content").isEmpty()) throw new Fail(90109);
			feedback.add(new JSONObject(r.json.toString()).put("userId", r.userIdOrNull()));
			return null;
		});
		s.route("/mb/user/recommendFriend", r -> {
			r.userId();
			JSONObject c = st.seed.getJSONObject("appConfig");
			return new JSONObject().put("pageTitle", "推荐有奖").put("buttonInfo", "立即推荐").put("summaryDesc", "好友注册下单，您得10元余额")
					.put("detailDesc", "分享链接给好友，好友首单完成后奖励自动存入余额。").put("ruleUrl", "file:///android_asset/couponrules.html")
					.put("shareSpec", c.opt("shareSpec"));
		});
	}
}
