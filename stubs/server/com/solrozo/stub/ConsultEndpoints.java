package com.solrozo.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/** Customer-service chat: consult/startConsult gives the IM account and the staff to talk to, consult/stopConsult ends it. */
final class ConsultEndpoints {
	private ConsultEndpoints() {
	}

	static void register(StubServer s) {
		Store st = s.store;
		Map<String, String> consults = new ConcurrentHashMap<>(); // IM customer -> staff of the open consult
		s.route("/mb/consult/startConsult", r -> {
			String attractionId = r.str("attractionId");
			if (attractionId != null) st.attraction(Long.parseLong(attractionId)); // 90201 when unknown
			String customer = customer(r);
			String staff = "kefu" + (attractionId != null ? attractionId : "0");
			consults.put(customer, staff);
			return new JSONObject().put("appKey", "solrozo#tickets").put("customerName", customer)
					.put("customerPwd", Integer.toHexString(("pwd:" + customer).hashCode())).put("staffName", staff);
		});
		s.route("/mb/consult/stopConsult", r -> {
			consults.remove(customer(r));
			return null;
		});
	}

	/** The IM account of the caller: the logged-in user, else the device (clientId). */
	private static String customer(Req r) {
		Long id = r.userIdOrNull();
		return id != null ? "u" + id : "c" + Integer.toHexString(String.valueOf(r.str("clientId")).hashCode());
	}
}
