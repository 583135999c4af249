/*
 * Checks CommonUtils' session and storage helpers. Saving a session writes the user name, id and
 * token to preferences and marks the app logged in. Saving empty values clears them.
 * deleteRecursive empties a directory but leaves the directory itself in place.
 */
package com.solrozo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solrozo.app.application.AppApplication;
import com.solrozo.app.utils.CommonUtils;
import com.solrozo.app.utils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	/** Login stores what WelcomeInitHandler reads back at the next start; logout ("", null, "") clears it. */
	@Test
	public void sessionIsPersistedAndCleared() {
		AppApplication app = (AppApplication) ctx;
		// Writes the "user_name", "user_id" and "token" preference keys read back below.
		CommonUtils.saveUserSession(ctx, "tom", 7L, "tk");
		assertTrue(app.isLoggedIn());
		assertEquals("tom", PrefsUtil.getString(ctx, "user_name", null));
		assertEquals(7L, (long) PrefsUtil.getLong(ctx, "user_id", -1L));
		assertEquals("tk", PrefsUtil.getString(ctx, "token", null));

		// A null user id is stored as -1. The read below passes default 5, so a result of -1
		// proves the value was written rather than defaulted.
		CommonUtils.saveUserSession(ctx, "", null, "");
		assertFalse(app.isLoggedIn());
		assertEquals(-1L, (long) PrefsUtil.getLong(ctx, "user_id", 5L));
		assertEquals("", PrefsUtil.getString(ctx, "token", null));
	}

	/** AppUpdater creates the apk dir and then clears it: the dir itself must survive. */
	@Test
	public void deleteRecursiveKeepsTheDir() throws Exception {
		File dir = new File(CommonUtils.getAppStorageDir(ctx), "apk");
		// A nested folder holding a file makes the deletion recurse below the top level.
		new File(dir, "old").mkdirs();
		new File(dir, "old/x.apk").createNewFile();
		CommonUtils.deleteRecursive(dir);
		// The directory still exists but has no entries left.
		assertTrue(dir.isDirectory());
		assertEquals(0, dir.list().length);
	}
}
