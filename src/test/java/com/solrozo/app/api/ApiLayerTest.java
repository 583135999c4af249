/*
 * Checks the HTTP layer against the stub server. Each test starts the server, issues a call
 * through UserApi, ProfileApi or a direct HttpUtils send, and lets TestEnv.settle run the main
 * looper until no request is in flight. It then checks which callback path ran: success, business
 * error or failure. The cache tests also check whether a repeat call was answered from
 * ResponseCache or went back to the server.
 */
package com.solrozo.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.SmsRecordResponse;
import com.solrozo.app.model.ProfileResponse;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** The HTTP layer (BaseApi, ApiCallback, the xUtils stand-in) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Keeps the last value given to each callback path. onBusinessError still calls super, so the
	 * base handling, such as the toast the first test checks, keeps running.
	 */
	static class Rec<T extends BaseResponse> extends ApiCallback<T> {
		T ok, error;
		HttpException failure;

		Rec(Class<T> c) {
			super(c);
		}

		@Override
		public void onSuccess(T r) {
			ok = r;
		}

		@Override
		public boolean onBusinessError(T r) {
			error = r;
			return super.onBusinessError(r);
		}

		@Override
		public void onFailure(HttpException e, String msg) {
			failure = e;
		}
	}

	@Before
	public void setUp() {
		TestEnv.server();
	}

	/** Without a session verifyToken fails (business error + app_msg toast); after login postAuthenticated's fields make it pass. */
	@Test
	public void businessErrorToastsThenSessionFieldsSucceed() {
		Rec<BaseResponse> c = new Rec<BaseResponse>(BaseResponse.class);
		UserApi.verifyToken(c);
		TestEnv.settle();
		assertNull(c.ok);
		// With no saved session the server answers code 90304, and the toast must match the
		// app_msg_90304 string.
		assertEquals(90304, (int) c.error.code);
		assertEquals(ctx.getString(R.string.app_msg_90304), ShadowToast.getTextOfLatestToast());

		// Gives the seeded user a server session, so the same call now reaches onSuccess.
		TestEnv.login();
		c = new Rec<BaseResponse>(BaseResponse.class);
		UserApi.verifyToken(c);
		TestEnv.settle();
		assertNotNull(c.ok);
		assertNull(c.error);
	}

	@Test
	public void closedPortReachesOnFailure() throws Exception {
		int port;
		// Binding port 0 lets the system choose a free port. Closing the socket leaves nothing
		// listening there, so the request fails to connect.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		System.setProperty("api.server", "http://127.0.0.1:" + port);
		try {
			Rec<BaseResponse> c = new Rec<BaseResponse>(BaseResponse.class);
			UserApi.verifyToken(c);
			TestEnv.settle();
			assertNotNull(c.failure);
			assertNull(c.ok);
		} finally {
			// Placed in finally so the stub server is started again even when an assertion above
			// fails.
			TestEnv.server();
		}
	}

	/** A body that is no JSON (a proxy's error page) reaches onFailure of a plain ModelCallback. */
	@Test
	public void nonJsonBodyReachesOnFailure() {
		final HttpException[] failure = new HttpException[1];
		ModelCallback<BaseResponse> c = new ModelCallback<BaseResponse>() {
			{
				// Set in an instance initializer because this anonymous subclass has no
				// constructor that takes the model class.
				modelClass = BaseResponse.class;
			}

			@Override
			public void onSuccess(BaseResponse r) {
			}

			@Override
			public boolean onBusinessError(BaseResponse r) {
				return false;
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				failure[0] = e;
			}
		};
		// An image path returns a body that cannot be parsed as JSON, which must end in onFailure
		// rather than onSuccess or onBusinessError.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, TestEnv.server().url() + "/img/error.png", new RequestParams(), c);
		TestEnv.settle();
		assertNotNull(failure[0]);
	}

	/** An SMS answer whose body lacks smsRecordId, or holds null, still parses. */
	@Test
	public void smsAnswerWithoutRecordIdParses() throws Exception {
		SmsRecordResponse r = new SmsRecordResponse();
		r.parseJson(new JSONObject("{\"header\":{\"status\":0,\"code\":0},\"body\":{}}"));
		// An empty body leaves smsRecordId at 0, and an explicit null does the same below.
		assertEquals(0, r.body.smsRecordId);
		r.parseJson(new JSONObject("{\"header\":{\"status\":0,\"code\":0},\"body\":{\"smsRecordId\":null}}"));
		assertEquals(0, r.body.smsRecordId);
	}

	/** A repeat of a postCached call is answered from the cache without a request, until the url's rows are dropped. */
	@Test
	public void postCachedServesCacheUntilUrlDropped() throws Exception {
		StubServer s = TestEnv.server();
		// A fresh id keeps this user apart from the seeded ones.
		long id = s.store.nextId();
		JSONObject user = new JSONObject().put("userId", id).put("nickname", "旧名");
		s.store.users.put(id, user);
		CommonUtils.saveUserSession(ctx, "cache", id, s.store.newSession(id));
		Rec<ProfileResponse> c = new Rec<ProfileResponse>(ProfileResponse.class);
		ProfileApi.getProfile(c);
		TestEnv.settle();
		assertEquals("旧名", c.ok.body.nickname);

		// Renaming the stored user after the first fetch lets the test tell a cached answer ("旧名")
		// from a fresh one ("新名").
		user.put("nickname", "新名");
		c = new Rec<ProfileResponse>(ProfileResponse.class);
		ProfileApi.getProfile(c);
		// No request is in flight and c.ok is already set without settling, so the cached answer
		// was delivered within the call itself.
		assertEquals(0, HttpUtils.inFlight());
		assertEquals("旧名", c.ok.body.nickname);

		ResponseCache cache = new ResponseCache(ctx);
		// reset drops only the rows of the url set here; StoreTest checks that other urls keep
		// theirs.
		cache.setUrl(ApiUrls.GET_PROFILE_URL);
		cache.reset();
		cache.close();
		c = new Rec<ProfileResponse>(ProfileResponse.class);
		ProfileApi.getProfile(c);
		assertTrue(HttpUtils.inFlight() > 0);
		TestEnv.settle();
		assertEquals("新名", c.ok.body.nickname);
	}

	/** A cached answer that no longer parses is fetched again from the server. */
	@Test
	public void unreadableCachedAnswerIsFetchedAgain() throws Exception {
		StubServer s = TestEnv.server();
		long id = s.store.nextId();
		s.store.users.put(id, new JSONObject().put("userId", id).put("nickname", "新名"));
		CommonUtils.saveUserSession(ctx, "cache", id, s.store.newSession(id));
		Rec<ProfileResponse> c = new Rec<ProfileResponse>(ProfileResponse.class);
		ProfileApi.getProfile(c);
		TestEnv.settle();
		ResponseCache cache = new ResponseCache(ctx);
		// Overwrites the cached answer for the same params and url with a body that cannot be
		// parsed, so the next call must go back to the server.
		cache.saveResponse(c.getParams(), c.getUrl(), "<html>502</html>");
		cache.close();

		c = new Rec<ProfileResponse>(ProfileResponse.class);
		ProfileApi.getProfile(c);
		TestEnv.settle();
		assertEquals("新名", c.ok.body.nickname);
	}
}
