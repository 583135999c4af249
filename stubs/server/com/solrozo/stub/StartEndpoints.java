package com.solrozo.stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Start-up calls (config, token, tips, address, version) and the shared session calls (SMS code, login, logout). */
final class StartEndpoints {
	private StartEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		s.route("/mb/help/getRelatedInfo", r -> st.seed.getJSONObject("appConfig"));
		s.route("/mb/user/verifyToken", r -> {
			r.userId();
			return null;
		});
		s.route("/mb/tips/findTips", r -> {
			JSONArray a = new JSONArray();
			Long id = r.userIdOrNull();
			if (id != null) {
				Map<Integer, Integer> tips = st.tips.get(id);
				synchronized (tips) {
					for (Map.Entry<Integer, Integer> t : tips.entrySet())
						a.put(new JSONObject().put("tipId", id * 1000 + t.getKey()).put("type", t.getKey()).put("amount", t.getValue()));
				}
			}
			return a;
		});
		s.route("/mb/tips/cleanTipByType", r -> {
			st.tips.get(r.userId()).put(r.json.getInt("type"), 0);
			return null;
		});
		s.route("/mb/product/reportAddress", r -> {
			JSONObject a = new JSONObject().put("longitude", r.json.getDouble("longitude")).put("latitude", r.json.getDouble("latitude"))
					.put("name", r.json.opt("name")).put("street", r.json.opt("street"));
			st.lastAddress.put(addressKey(r), a);
			return null;
		});
		s.route("/mb/profile/getLastAddress", r -> {
			JSONObject a = st.lastAddress.get(String.valueOf(r.userId()));
			if (a == null) throw new Fail(90310);
			return a;
		});
		s.route("/mb/client/versionCheck", r -> {
			JSONObject c = st.seed.getJSONObject("appConfig");
			String v = r.json.getString("version");
			return new JSONObject().put("hasNewVersion", newer(c.getString("newVersion"), v)).put("enforce", newer(c.getString("lastVersion"), v))
					.put("downUrl", c.getString("downloadUrl"));
		});
		s.route("/mb/user/saveAppInfo", r -> { // push ids: kept on the logged-in user
			Long id = r.userIdOrNull();
			if (id != null) st.users.get(id).put("channelId", r.json.opt("channelId")).put("pushUserId", r.json.opt("pushUserId"));
			return null;
		});
		s.route("/mb/sms/sendAuthCode", r -> {
			String phone = r.json.optString("phoneNumber");
			if (!phone.matches("1\\d{10}")) throw new Fail(90101);
			return new JSONObject().put("smsRecordId", st.sendSms(phone));
		});
		s.route("/mb/user/login", r -> {
			String name = r.json.optString("authName");
			JSONObject u;
			switch (r.json.optInt("authType", -1)) {
			case 1: // password: phone or user name
				u = st.userByPhone(name);
				if (u == null) u = userByName(st, name);
				if (u == null || !u.optString("password").equals(r.json.optString("password"))) throw new Fail(90102);
				break;
			case 0: // SMS code: a new phone becomes a new user
				if (!st.checkSms(name, r.json.optString("smsCode"), r.json.optLong("smsRecordId"))) throw new Fail(90103);
				u = st.userByPhone(name);
				if (u == null) u = newUser(st, name);
				break;
			default: // third-party login is not served
				throw new Fail(90104);
			}
			return session(st, u);
		});
		s.route("/mb/user/logout", r -> {
			st.tokens.remove(r.userId());
			return null;
		});
	}

	/** The login reply for the user (new session): keys of UserLoginResponse, LoginResult and RegisterResult. */
	static JSONObject session(Store st, JSONObject u) throws Exception {
		long id = u.getLong("userId");
		// the answer gives the user's previous login (empty on a first login); this one is kept for the next
		String last = u.optString("lastLoginTime");
		u.put("lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return new JSONObject().put("userName", u.getString("userName")).put("userId", id).put("newUserId", id)
				.put("token", new JSONObject().put("value", st.newSession(id))).put("lastLoginTime", last).put("lastLoginTimeLogin", last);
	}

	/** A new user with that phone (no password yet), registered in the store. */
	static JSONObject newUser(Store st, String phone) throws Exception {
		long id = st.nextId();
		JSONObject u = new JSONObject().put("userId", id).put("userName", phone).put("phone", phone).put("password", "")
				.put("nickname", phone).put("sex", 2).put("balance", 0);
		st.users.put(id, u);
		st.balances.put(id, 0L);
		st.messages.put(id, Store.list(null));
		st.balanceRecords.put(id, Store.list(null));
		st.coupons.put(id, Store.list(null));
		st.tips.put(id, Store.<Integer, Integer>sync());
		return u;
	}

	static JSONObject userByName(Store st, String name) {
		synchronized (st.users) {
			for (JSONObject u : st.users.values()) if (u.optString("userName").equals(name)) return u;
		}
		return null;
	}

	private static String addressKey(Req r) {
		Long id = r.userIdOrNull();
		return id != null ? String.valueOf(id) : "client:" + r.str("clientId");
	}

	/** True when dotted version a is above b ("2.10" > "2.9"). */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) return p > q;
		}
		return false;
	}
}
