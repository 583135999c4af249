/*
 * Opens the app's SQLite database and creates both tables on first open; SQLiteOpenHelper runs
 * onCreate only when the database file does not exist yet.
 */
package com.solrozo.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：tb_location 保存选过的位置，tb_cache 保存接口的缓存响应。
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "solrozo.db";
	/**
	 * SQLiteOpenHelper calls onUpgrade when this number is raised above the stored version, so a
	 * schema change needs both.
	 */
	private static final int DB_VERSION = 1;

	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// "latitudev" is the column name LocationInputActivity and PoiSaveTask use.
		db.execSQL("CREATE TABLE tb_location (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
				+ " address TEXT, longitude REAL, latitudev REAL, type INTEGER, time INTEGER)");
		// ResponseCache finds rows by params and url together, and uses time to pick the newest
		// row when several match.
		db.execSQL("CREATE TABLE tb_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, params TEXT,"
				+ " url TEXT, response TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
