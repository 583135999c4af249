package com.solrozo.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Scenic area: product lists (hot, paged, by attraction ids), product detail, comments and likes. */
final class ScenicEndpoints {
	private ScenicEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		Map<Long, Set<Long>> likes = Store.sync(); // commentId -> userIds who liked it
		s.route("/mb/product/getHotProductGroup", r -> page(catalogue(st, r, null), 0, 5)
				.put("topImages", st.seed.getJSONArray("banners")).put("navMenu", st.seed.getJSONArray("navMenu")));
		s.route("/mb/product/getListProductGroup", r -> page(catalogue(st, r, null), r.json.optInt("offset"), r.json.optInt("max", 5)));
		s.route("/mb/product/listProductsByAttractionIds", r -> {
			Set<Long> ids = new HashSet<>();
			JSONArray a = r.json.optJSONArray("attractionIds");
			for (int i = 0; a != null && i < a.length(); i++) ids.add(a.getLong(i));
			List<JSONObject> l = catalogue(st, r, ids);
			return page(l, 0, l.size());
		});
		s.route("/mb/product/getProductDetail", r -> {
			JSONObject a = new JSONObject(st.attraction(r.json.getLong("attractionId")).toString());
			a.remove("saleFrom");
			a.remove("saleDays");
			a.put("days", Store.days(st.attraction(a.getLong("attractionId"))));
			a.put("commentsNum", comments(st, a.getLong("attractionId")).size());
			JSONArray stops = a.getJSONArray("busLocations");
			for (int i = 0; i < stops.length(); i++) {
				JSONObject b = stops.getJSONObject(i);
				b.put("distance", distance(r, b.getDouble("busLongitude"), b.getDouble("busLatitude")));
			}
			return a;
		});
		s.route("/mb/comment/getCommentsV3", r -> {
			Long user = r.userIdOrNull();
			List<JSONObject> l = comments(st, r.json.optLong("attractionId"));
			l.sort(Comparator.comparing((JSONObject c) -> c.optString("reviewTime")).reversed());
			int offset = r.json.optInt("offset"), max = r.json.optInt("max", 5);
			JSONArray reviews = new JSONArray();
			for (int i = offset; i < Math.min(l.size(), offset + max); i++) {
				JSONObject c = new JSONObject(l.get(i).toString());
				Set<Long> liked = likes.get(c.getLong("commentId"));
				c.put("canClickUseful", liked == null || user == null || !liked.contains(user));
				reviews.put(c);
			}
			return new JSONObject().put("total", l.size()).put("reviews", reviews);
		});
		s.route("/mb/comment/handleComments", r -> {
			long user = r.userId();
			JSONArray ids = r.json.getJSONArray("commentIds");
			for (int i = 0; i < ids.length(); i++) {
				JSONObject c = st.comments.get(ids.getLong(i));
				if (c == null) throw new Fail(90201);
				if (likes.computeIfAbsent(ids.getLong(i), k -> new HashSet<>()).add(user))
					c.put("usefulNum", c.optInt("usefulNum") + 1);
			}
			return null;
		});
	}

	/** The comments of an attraction (store copies in seed order). */
	static List<JSONObject> comments(Store st, long attractionId) {
		List<JSONObject> l = new ArrayList<>();
		synchronized (st.comments) {
			for (JSONObject c : st.comments.values()) if (c.optLong("attractionId") == attractionId) l.add(c);
		}
		return l;
	}

	/**
	 * The seed products (only those of ids when given) with the distance from the sent position to the
	 * attraction's first bus stop; groups stay together, ordered by their nearest product.
	 */
	static List<JSONObject> catalogue(Store st, Req r, Set<Long> ids) throws Exception {
		Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
		Map<String, Double> nearest = new LinkedHashMap<>();
		JSONArray ps = st.seed.getJSONArray("products");
		for (int i = 0; i < ps.length(); i++) {
			JSONObject p = new JSONObject(ps.getJSONObject(i).toString());
			if (ids != null && !ids.contains(p.getLong("attractionId"))) continue;
			JSONObject stop = st.attraction(p.getLong("attractionId")).getJSONArray("busLocations").getJSONObject(0);
			double km = km(r, stop.getDouble("busLongitude"), stop.getDouble("busLatitude"));
			p.put("distance", distance(r, stop.getDouble("busLongitude"), stop.getDouble("busLatitude")));
			p.put("commentNum", comments(st, p.getLong("attractionId")).size());
			groups.computeIfAbsent(p.optString("group"), k -> new ArrayList<>()).add(p);
			nearest.merge(p.optString("group"), km, Math::min);
		}
		List<String> order = new ArrayList<>(groups.keySet());
		order.sort(Comparator.comparing(nearest::get));
		List<JSONObject> l = new ArrayList<>();
		for (String g : order) l.addAll(groups.get(g));
		return l;
	}

	static JSONObject page(List<JSONObject> l, int offset, int max) throws Exception {
		JSONArray a = new JSONArray();
		for (int i = offset; i < Math.min(l.size(), offset + max); i++) a.put(l.get(i));
		return new JSONObject().put("total", l.size()).put("isGroup", true).put("products", a);
	}

	/** Great-circle distance in km from the sent longitude/latitude; 0 when the request sent none. */
	static double km(Req r, double lng, double lat) {
		if (!r.json.has("longitude") || !r.json.has("latitude")) return 0;
		double la1 = Math.toRadians(r.json.optDouble("latitude")), la2 = Math.toRadians(lat);
		double dl = Math.toRadians(lng - r.json.optDouble("longitude"));
		double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl);
		return 6371 * Math.acos(Math.max(-1, Math.min(1, c)));
	}

	static String distance(Req r, double lng, double lat) {
		if (!r.json.has("longitude") || !r.json.has("latitude")) return "";
		return String.format("%.1fkm", km(r, lng, lat));
	}
}
