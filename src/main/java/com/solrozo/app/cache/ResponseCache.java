package com.solrozo.app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrozo.app.db.DbHelper;

/**
 * The response cache behind BaseApi.postCached: one row per (request params, url) in tb_cache.
 */
public class ResponseCache {

	private final DbHelper dbHelper;
	/**
	 * Only reset reads this. It stays unset until setUrl is called.
	 */
	private String url;

	public ResponseCache(Context context) {
		dbHelper = new DbHelper(context.getApplicationContext());
	}

	/**
	 * The cached response for exactly these params and url, or null.
	 */
	public String getCachedResponse(String params, String url) {
		Cursor cursor = dbHelper.getReadableDatabase().query("tb_cache", new String[]{"response"},
				"params=? AND url=?", new String[]{params, url}, null, null, "time DESC", "1");
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Replaces the cached response for these params and url.
	 */
	public void saveResponse(String params, String url, String response) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Deleting before inserting keeps at most one row per params and url pair.
		db.delete("tb_cache", "params=? AND url=?", new String[]{params, url});
		ContentValues values = new ContentValues();
		values.put("params", params);
		values.put("url", url);
		values.put("response", response);
		// getCachedResponse orders rows by this time.
		values.put("time", System.currentTimeMillis());
		db.insert("tb_cache", null, values);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Drops every cached response of the url given to setUrl, so the next request goes out.
	 */
	public void reset() {
		dbHelper.getWritableDatabase().delete("tb_cache", "url=?", new String[]{url});
	}

	/**
	 * Opens (and on first use creates) the store.
	 */
	public void init() {
		// The first open of the database runs DbHelper.onCreate, which creates both tables.
		dbHelper.getWritableDatabase();
	}

	/**
	 * Run at each launch: drops the responses cached by earlier runs, so a launch starts fresh.
	 */
	public void load() {
		// A null where-clause deletes every row in tb_cache, for every url.
		dbHelper.getWritableDatabase().delete("tb_cache", null, null);
	}

	public void close() {
		dbHelper.close();
	}
}
