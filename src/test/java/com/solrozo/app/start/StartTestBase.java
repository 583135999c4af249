package com.solrozo.app.start;

import com.solrozo.app.utils.PrefsUtil;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Test isolation for the start tests: statics of the app outlive a test's application (PrefsUtil
 * caches the first SharedPreferences), so they are dropped around each test, and a launched
 * MainActivity is closed (it stays registered on EventBus).
 */
public abstract class StartTestBase {
	/**
	 * Runs both before and after each test, so leftovers of a failed test are dropped as well.
	 */
	@Before
	@After
	public void dropStatics() throws Exception {
		MainShellTest.close();
		clear(PrefsUtil.class, "prefs");
	}

	private static void clear(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		// Renaming the field makes this throw NoSuchFieldException.
		f.set(null, null);
	}
}
