package com.solrozo.stub;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** All server state, in memory; seeded from seed.json beside this class. */
public final class Store {
	public final JSONObject seed;
	/** userId -> user {userId, userName, phone, password, nickname, headImg, sex, balance, ...} (seed "users"). */
	public final Map<Long, JSONObject> users = sync();
	/** userId -> live session token (one per user). */
	public final Map<Long, String> tokens = sync();
	/** phone -> last SMS code sent; smsRecordId -> phone. */
	public final Map<String, String> smsCodes = sync();
	public final Map<Long, String> smsRecords = sync();
	/** orderId -> OrderDetail JSON (plus "userId"); orderId -> RefundRecord JSON. */
	public final Map<Long, JSONObject> orders = sync();
	public final Map<Long, JSONObject> refunds = sync();
	/** commentId -> Comment JSON (plus "attractionId"), seeded from seed "comments". */
	public final Map<Long, JSONObject> comments = sync();
	/** userId -> messages / balance records / coupons (Coupon JSON) / tips (type -> amount). */
	public final Map<Long, List<JSONObject>> messages = sync();
	public final Map<Long, List<JSONObject>> balanceRecords = sync();
	public final Map<Long, List<JSONObject>> coupons = sync();
	public final Map<Long, Map<Integer, Integer>> tips = sync();
	/** userId -> balance in fen. */
	public final Map<Long, Long> balances = sync();
	/** userId (or clientId when logged out) -> last reported address {longitude, latitude, name, street}. */
	public final Map<String, JSONObject> lastAddress = sync();
	private final AtomicLong ids = new AtomicLong(100000);

	Store() {
		try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			seed = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
			JSONArray us = seed.getJSONArray("users");
			for (int i = 0; i < us.length(); i++) {
				JSONObject u = us.getJSONObject(i);
				long id = u.getLong("userId");
				users.put(id, u);
				balances.put(id, u.optLong("balance"));
				messages.put(id, list(u.optJSONArray("messages")));
				balanceRecords.put(id, list(u.optJSONArray("balanceRecords")));
				coupons.put(id, list(u.optJSONArray("coupons")));
				Map<Integer, Integer> t = sync();
				JSONObject ts = u.optJSONObject("tips");
				if (ts != null) for (String k : keys(ts)) t.put(Integer.valueOf(k), ts.getInt(k));
				tips.put(id, t);
			}
			JSONArray cs = seed.optJSONArray("comments");
			for (int i = 0; cs != null && i < cs.length(); i++) comments.put(cs.getJSONObject(i).getLong("commentId"), cs.getJSONObject(i));
		} catch (Exception e) {
			throw new IllegalStateException("seed.json", e);
		}
	}

	static <K, V> Map<K, V> sync() {
		return Collections.synchronizedMap(new LinkedHashMap<K, V>());
	}

	static List<String> keys(JSONObject o) {
		List<String> l = new ArrayList<>();
		for (java.util.Iterator<String> it = o.keys(); it.hasNext();) l.add(it.next());
		return l;
	}

	/** The objects of a JSON array as a synchronized list (empty for null). */
	public static List<JSONObject> list(JSONArray a) throws JSONException {
		List<JSONObject> l = Collections.synchronizedList(new ArrayList<JSONObject>());
		for (int i = 0; a != null && i < a.length(); i++) l.add(a.getJSONObject(i));
		return l;
	}

	/** A fresh id for new orders, vouchers, comments, SMS records... */
	public long nextId() {
		return ids.incrementAndGet();
	}

	/** Starts a session for the user (replacing any older one) and returns its token. */
	public String newSession(long userId) {
		String token = "tk" + userId + "x" + nextId();
		tokens.put(userId, token);
		return token;
	}

	public JSONObject userByPhone(String phone) {
		synchronized (users) {
			for (JSONObject u : users.values()) if (u.optString("phone").equals(phone)) return u;
		}
		return null;
	}

	/** "Sends" a code to the phone: prints and keeps it; returns the smsRecordId. */
	public long sendSms(String phone) {
		String code = String.valueOf(1000 + (int) (Math.random() * 9000));
		long record = nextId();
		smsCodes.put(phone, code);
		smsRecords.put(record, phone);
		System.out.println("[stub] SMS to " + phone + ": " + code + " (record " + record + ")");
		return record;
	}

	/** True when code is the last one sent to phone (and the record, when given, was sent to that phone). */
	public boolean checkSms(String phone, String code, long smsRecordId) {
		if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
		return smsRecordId <= 0 || phone.equals(smsRecords.get(smsRecordId));
	}

	/** The element of the seed array `key` whose `idKey` equals id, else null. */
	public JSONObject find(String key, String idKey, long id) {
		JSONArray a = seed.optJSONArray(key);
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o != null && o.optLong(idKey) == id) return o;
		}
		return null;
	}

	/** The sale days of a seed attraction ("yyyy-MM-dd 周x"): saleDays days from today + saleFrom, as AttractionDetail.days. */
	public static JSONArray days(JSONObject attraction) {
		JSONArray a = new JSONArray();
		java.time.LocalDate d = java.time.LocalDate.now().plusDays(attraction.optInt("saleFrom"));
		for (int i = 0; i < attraction.optInt("saleDays"); i++, d = d.plusDays(1))
			a.put(d + " 周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1));
		return a;
	}

	/** The seed attraction with that id, else Fail 90201. */
	public JSONObject attraction(long id) {
		JSONObject a = find("attractions", "attractionId", id);
		if (a == null) throw new Fail(90201);
		return a;
	}
}
