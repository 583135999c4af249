/*
 * Saves one PoiInfo into the tb_location table as a Runnable, updating the row with the same name
 * if one exists and inserting otherwise. Each run opens the writable database through the
 * activity's dbHelper and closes it before returning.
 */
package com.solrozo.app.baidumap;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.search.core.PoiInfo;

class PoiSaveTask implements Runnable {
    final LocationInputActivity activity;
    final PoiInfo info;

    PoiSaveTask(LocationInputActivity activity, PoiInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        SQLiteDatabase database = activity.dbHelper.getWritableDatabase();
        // 按名称查找记录，已存在则更新，否则插入新行
        ContentValues values = new ContentValues();
        values.put("address", info.address);
        // Coordinates, name, type 0 and the timestamp are written only when location is non-null;
        // otherwise the values hold just the address.
        if (info.location != null) {
            values.put("latitudev", info.location.latitude);
            values.put("longitude", info.location.longitude);
            values.put("name", info.name);
            values.put("type", 0);
            // Saving a name that already exists overwrites its time with the current milliseconds.
            values.put("time", System.currentTimeMillis());
        }

        String[] columns = { "name" };
        String[] selectionArgs = { info.name };
        // Only the match count is needed, so just the name column is fetched.
        Cursor cursor = database.query("tb_location", columns, "name = ?", selectionArgs, null,
                null, null);
        // An existing name is updated in place rather than duplicated, and every row with that
        // name receives the update.
        if (cursor.getCount() > 0) {
            database.update("tb_location", values, "name = ?", selectionArgs);
        }
        else {
            database.insert("tb_location", null, values);
        }
        // The cursor is closed before the database it came from.
        cursor.close();
        database.close();
    }
}
