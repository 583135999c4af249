/*
 * Checks two stores. ResponseCache is keyed by request params and url: a later save replaces an
 * earlier one, reset drops one url's rows, and init followed by load starts empty. The tb_location
 * table must answer the newest-first, three-row query that the input screen runs on DbHelper's
 * schema.
 */
package com.solrozo.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.db.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The response cache behind postCached and the place history of LocationInputActivity. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void cacheAnswersByParamsAndUrlAndDropsByUrl() {
		ResponseCache cache = new ResponseCache(ctx);
		cache.saveResponse("{\"a\":1}", "u1", "r1");
		// Same params and url as the line above, so "r1b" replaces "r1" rather than adding a
		// second answer.
		cache.saveResponse("{\"a\":1}", "u1", "r1b");
		cache.saveResponse("{\"a\":1}", "u2", "r2");
		assertEquals("r1b", cache.getCachedResponse("{\"a\":1}", "u1"));
		// Different params under the same url miss and return null.
		assertNull(cache.getCachedResponse("{\"a\":2}", "u1"));

		cache.setUrl("u1");
		// Only u1's rows go; u2's answer survives, as checked next.
		cache.reset();
		assertNull(cache.getCachedResponse("{\"a\":1}", "u1"));
		assertEquals("r2", cache.getCachedResponse("{\"a\":1}", "u2"));

		// each launch starts without the previous run's responses
		cache.init();
		cache.load();
		assertNull(cache.getCachedResponse("{\"a\":1}", "u2"));
		cache.close();
	}

	@Test
	public void locationHistoryAnswersTheInputScreenQuery() {
		SQLiteDatabase db = new DbHelper(ctx).getWritableDatabase();
		for (int i = 0; i < 4; i++) {
			ContentValues v = new ContentValues();
			v.put("name", "p" + i);
			v.put("address", "a" + i);
			v.put("longitude", 120.0 + i);
			v.put("latitudev", 30.0 + i);
			v.put("type", 0);
			v.put("time", 1000L + i);
			db.insert("tb_location", null, v);
		}
		// Distinct rows of type 0, newest time first, limit "0,3" meaning offset 0 and count 3, so
		// the four rows give p3, p2 and p1.
		Cursor c = db.query(true, "tb_location", new String[]{"name", "address", "longitude", "latitudev"},
				"type=?", new String[]{"0"}, null, null, "time DESC", "0,3");
		assertEquals(3, c.getCount());
		c.moveToFirst();
		// p3 has the largest time, 1003, and latitudev 30.0 + 3 = 33.0.
		assertEquals("p3", c.getString(c.getColumnIndex("name")));
		assertEquals(33.0, c.getDouble(c.getColumnIndex("latitudev")), 0);
		c.close();
		// The query removed nothing, so all four inserted rows are deleted.
		assertEquals(4, db.delete("tb_location", "type=?", new String[]{"0"}));
		db.close();
	}
}
