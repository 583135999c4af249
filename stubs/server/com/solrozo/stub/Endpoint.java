package com.solrozo.stub;

/** One backend call: returns the reply body (JSONObject, JSONArray or null) or throws {@link Fail}. */
public interface Endpoint {
	Object handle(Req req) throws Exception;
}
