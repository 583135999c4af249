package com.solrozo.stub;

import java.util.Map;

import org.json.JSONObject;

/** One parsed request: JSON body, or form / multipart fields and files (query fields included). */
public final class Req {
	public final String path;
	public final JSONObject json;
	public final Map<String, String> fields;
	public final Map<String, byte[]> files;
	final Store store;

	Req(Store store, String path, JSONObject json, Map<String, String> fields, Map<String, byte[]> files) {
		this.store = store;
		this.path = path;
		this.json = json;
		this.fields = fields;
		this.files = files;
	}

	/** The user of the session fields (userId + token, from the JSON body or the form) when they match a live session. */
	public Long userIdOrNull() {
		String id = json.has("userId") ? json.optString("userId") : fields.get("userId");
		String token = json.has("token") ? json.optString("token") : fields.get("token");
		if (id == null || token == null || id.isEmpty()) return null;
		try {
			long userId = Long.parseLong(id.trim());
			return token.equals(store.tokens.get(userId)) ? userId : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Same, else the "session invalid" error 90304. */
	public long userId() {
		Long id = userIdOrNull();
		if (id == null) throw new Fail(90304);
		return id;
	}

	/** A value from the JSON body, else from the form fields; null when absent. */
	public String str(String key) {
		if (json.has(key) && !json.isNull(key)) return json.optString(key);
		return fields.get(key);
	}
}
