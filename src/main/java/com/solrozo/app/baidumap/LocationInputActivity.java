/*
 * Place picker that lists the three newest type-0 rows of tb_location as history, lets the user
 * clear them, and attaches a text watcher and a city POI search listener for typed input. Tapping
 * a history row starts a save task on a new thread and finishes the activity. A row with a
 * location also returns its coordinates, name and address as the result. historyItems is shared by
 * loadHistory, the adapter and onItemClick, so every change to it must be followed by
 * notifyDataSetChanged. The database helper and the POI search are created in onCreate and
 * released in onDestroy.
 */
package com.solrozo.app.baidumap;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mobstat.StatService;
import com.solrozo.app.R;
import com.solrozo.app.db.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class LocationInputActivity extends Activity implements AdapterView.OnItemClickListener {

	PoiSearch poiSearch;
	PoiCitySearchOption citySearchOption;
    private ListView historyList;
    protected ImageView backButton;
    HistoryAdapter historyAdapter;
    DbHelper dbHelper;
    /**
     * Backing list for the adapter. onItemClick also indexes it directly by list position.
     */
    List<PoiInfo> historyItems = new ArrayList<>();
    private TextView clearHistoryButton;
    private EditText searchInput;

    /**
     * Built during field initialization, so it already exists when onCreate registers it with the
     * POI search.
     */
    OnGetPoiSearchResultListener searchListener = new PoiSearchResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_location_input);

        // Must exist before loadHistory runs at the end of onCreate.
        dbHelper = new DbHelper(this);

		backButton = (ImageView) findViewById(R.id.iv_map_left);
		backButton.setOnClickListener(new LocationInputFinishListener(this));

        historyList = (ListView) findViewById(R.id.lv_app_map_show);
        historyAdapter = new HistoryAdapter();
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(this);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(searchListener);

        searchInput = (EditText) findViewById(R.id.et_map_input);
        searchInput.addTextChangedListener(new LocationInputSearchWatcher(this));

        clearHistoryButton = (TextView) findViewById(R.id.tv_map_clear_history);
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));

        // Called last because it uses dbHelper, clearHistoryButton and historyAdapter, which are
        // all set above.
        loadHistory();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        if (dbHelper != null) {
            dbHelper.close();
        }
        // The search is destroyed only if it was created, and the listener field is cleared along
        // with it.
        if(poiSearch!=null){
            poiSearch.destroy();
            searchListener = null;
        }
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight onto historyItems, which stays valid because the adapter
        // counts the same list.
        PoiInfo info = historyItems.get(position);
        // The save task starts on its own thread before the result is set. It runs even for an
        // item without a location.
        new Thread(new PoiSaveTask(this, info)).start();
        // Without a location no result is set, so the caller gets the default RESULT_CANCELED. The
        // extra keys here ("latitude", "longitude", "name", "add") are the ones the select-map
        // screen reads back.
        if (info.location != null) {
            Intent intent = new Intent();
            intent.putExtra("latitude", info.location.latitude);
            intent.putExtra("longitude", info.location.longitude);
            intent.putExtra("name", info.name);
            intent.putExtra("add", info.address);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    final void loadHistory() {
        historyItems.clear();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The query returns distinct rows with type "0", newest time first. The limit "0,3" means
        // offset 0 and at most 3 rows, so the history never shows more than three entries.
        Cursor cursor = db.query(true, "tb_location", new String[]{
                "name", "address", "longitude", "latitudev"
        }, "type=?", new String[]{"0"}, null, null,
                "time DESC", "0,3");
        // An empty or null result hides the clear button; any rows show it.
        if (cursor != null && cursor.getCount() > 0) {
            int nameIndex = cursor.getColumnIndex("name");
            int addIndex = cursor.getColumnIndex("address");
            int lngIndex = cursor.getColumnIndex("longitude");
            int latIndex = cursor.getColumnIndex("latitudev");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                PoiInfo info = new PoiInfo();
                info.name = cursor.getString(nameIndex);
                info.address = cursor.getString(addIndex);
                // LatLng takes latitude first, so the latitude column is read before the longitude
                // column.
                info.location = new LatLng(cursor.getDouble(latIndex), cursor.getDouble(lngIndex));
                historyItems.add(info);
                cursor.moveToNext();
            }
            clearHistoryButton.setVisibility(View.VISIBLE);
        } else {
            clearHistoryButton.setVisibility(View.GONE);
        }
        if (cursor != null) {
            cursor.close();
        }
        // Runs in both branches, so a cleared list is redrawn as empty.
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes every type-0 row. The list is reloaded only when at least one row was removed; with
     * zero deleted, the list and the button stay as they were.
     */
    final void clearHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int deletedCount = db.delete("tb_location", "type=?", new String[]{"0"});
        if (deletedCount > 0) {
            loadHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Reads the activity's historyItems directly and uses the position as the item id.
     */
    class HistoryAdapter extends BaseAdapter {

		private HistoryAdapter() {}

		@Override
		public int getCount() {
			return historyItems.size();
		}

		@Override
		public Object getItem(int position) {
			return historyItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryViewHolder holder;
			// New rows are inflated once and their text views cached in the tag. Recycled rows
			// reuse the holder and only their text is reset.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_app_map_add,
						parent, false);
				holder = new HistoryViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_map_name);
				holder.addressView = (TextView) convertView
						.findViewById(R.id.tv_map_add);
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}
			PoiInfo info = historyItems.get(position);
			holder.nameView.setText(info.name);
			holder.addressView.setText(info.address);
			return convertView;
		}

		private class HistoryViewHolder {
			private TextView nameView;
			private TextView addressView;
		}
	}
	
}
