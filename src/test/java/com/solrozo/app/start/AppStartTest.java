/*
 * Checks what the application's start does for chat and push. The first test logs in, settles and
 * expects the application instance to be Robolectric's application, the chat SDK to have a
 * context, and the push channel id and push user id to be saved on user 1001 in the server store.
 * The second test turns the push preference off, runs onCreate again and expects push to stop
 * delivering.
 */
package com.solrozo.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.android.pushservice.PushManager;
import com.easemob.chat.EMChat;
import com.solrozo.app.TestEnv;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.utils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the process start inits chat and push; the push binding is stored and reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends StartTestBase {
	@Test
	public void startBindsPushAndReportsItsIds() {
		TestEnv.login();
		TestEnv.settle();
		AppApplication app = AppApplication.getInstance();
		assertSame(RuntimeEnvironment.getApplication(), app);
		// The chat SDK keeps a context once it has been initialised.
		assertNotNull(EMChat.getInstance().context);
		assertNotNull(app.getChannelId());
		// The server stored the ids on user 1001, the user TestEnv.login() signs in.
		assertEquals(app.getChannelId(), TestEnv.server().store.users.get(1001L).optString("channelId"));
		assertEquals(app.getPushUserId(), TestEnv.server().store.users.get(1001L).optString("pushUserId"));
	}

	@Test
	public void pushPreferenceOffStopsPush() {
		TestEnv.server();
		AppApplication app = AppApplication.getInstance();
		// deliverMessage reports whether push took the message, so its result tells whether push
		// is running.
		assertTrue(PushManager.deliverMessage("{\"type\":-1}"));
		PrefsUtil.putBoolean(app, "pref_key_push", false);
		// onCreate runs again so the start reads the changed preference.
		app.onCreate();
		assertFalse(PushManager.deliverMessage("{\"type\":-1}"));
	}
}
