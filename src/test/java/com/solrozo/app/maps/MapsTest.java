/*
 * Robolectric tests for the map screens: picking a departure place, searching places with saved
 * history, route drawing with hand-off to an installed map app, and the single-point and bus-stop
 * maps. Three helpers are shared: click and clickRow perform a UI action and then call
 * TestEnv.settle(), and status reads the camera of the map in R.id.bdmv_map. Assertions check
 * toasts, finishing state, result codes and intents, the fields stored on AppApplication,
 * PrefsUtil values and what the stub server recorded in TestEnv.server().store. The search test
 * depends on its order of steps: search, return a pick, feed that pick to a map screen, wait for
 * the history row, then reopen search.
 */
package com.solrozo.app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.solrozo.app.R;
import com.solrozo.app.TestEnv;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.baidumap.BusSelectMapActivity;
import com.solrozo.app.baidumap.LocationInputActivity;
import com.solrozo.app.baidumap.LocationSelectMapActivity;
import com.solrozo.app.baidumap.RoutePlanActivity;
import com.solrozo.app.baidumap.SingleInfoMapActivity;
import com.solrozo.app.db.DbHelper;
import com.solrozo.app.utils.PrefsUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 3, 4, 5: departure location, place search, walking route, single-point and bus maps. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	/**
	 * Looks the view up by id and clicks it, so an id missing from the current layout ends in a
	 * NullPointerException; settling is built in, so callers need not settle after it.
	 */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		TestEnv.settle();
	}

	/**
	 * performItemClick needs a row view, so a fresh one is built from the adapter with a null
	 * convertView; the position is also passed as the row id, so a listener that reads the id sees
	 * the position.
	 */
	static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		TestEnv.settle();
	}

	/**
	 * Casts the view to MapView, so a layout without a Baidu map at that id fails with
	 * ClassCastException.
	 */
	static MapStatus status(Activity a) {
		return ((MapView) a.findViewById(R.id.bdmv_map)).getMap().getMapStatus();
	}

	@Test
	public void pickDepartureStoresAndReportsIt() throws Exception {
		// The result is not used here; the store lookup at the end of the test calls
		// TestEnv.server() again.
		TestEnv.server();
		TestEnv.login();
		AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
		// Clearing the latitude leaves the app with no departure at all, which the refused back
		// press below requires.
		app.setLatitude(null);
		LocationSelectMapActivity a = Robolectric.buildActivity(LocationSelectMapActivity.class).setup().get();
		TestEnv.settle();

		click(a, R.id.iv_map_left); // no location yet: leaving is refused
		// The toast text must match exactly, and the screen must stay open.
		assertEquals("请选择出发位置！", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		click(a, R.id.iv_location); // centre on the fix: the places around it are listed
		// The camera target must equal the latitude of the position fix to within 1e-9, so any
		// rounding in the activity would fail this.
		assertEquals(39.9087, status(a).target.latitude, 1e-9);
		ListView list = (ListView) a.findViewById(R.id.lv_app_map_show);
		assertEquals(3, list.getAdapter().getCount());
		// The row is read before it is clicked so that later checks compare against the same
		// PoiInfo.
		PoiInfo poi = (PoiInfo) list.getAdapter().getItem(1);
		clickRow(list, 1);
		// The row view is built fresh with no convertView, so the visible check mark proves the
		// selection is held in the adapter and not only in the view that was clicked.
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_map_ischecked).getVisibility());

		click(a, R.id.btn_app_map_confirm);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		assertEquals(poi.location.latitude, app.getLatitude(), 1e-9);
		assertEquals(poi.name, app.getAddName());
		assertEquals(poi.address, app.getAddStreet());
		// Longitude is saved as text, so the expected value is the double joined to an empty
		// string, for example 120.1 becomes "120.1".
		assertEquals(poi.location.longitude + "", PrefsUtil.getString(a, "last_longitude", ""));
		assertEquals(poi.address, PrefsUtil.getString(a, "last_add_street", ""));
		// The server keeps the last reported address under the key "1001"; its name and street
		// must match the chosen place.
		JSONObject reported = TestEnv.server().store.lastAddress.get("1001");
		assertEquals(poi.name, reported.getString("name"));
		assertEquals(poi.address, reported.getString("street"));
	}

	@Test
	public void searchSavesThePickAndListsHistory() throws Exception {
		LocationInputActivity a = Robolectric.buildActivity(LocationInputActivity.class).setup().get();
		// A fresh search screen hides the clear-history button when there is nothing to clear.
		assertEquals(View.GONE, a.findViewById(R.id.tv_map_clear_history).getVisibility());
		((EditText) a.findViewById(R.id.et_map_input)).setText("灵山");
		TestEnv.settle();
		ListView list = (ListView) a.findViewById(R.id.lv_app_map_show);
		// Three results appear for the typed text once things settle, and the row at index 1 must
		// be the one named in the next check.
		assertEquals(3, list.getAdapter().getCount());
		PoiInfo poi = (PoiInfo) list.getAdapter().getItem(1);
		assertEquals("灵山东门", poi.name);
		clickRow(list, 1);
		// Picking a row finishes search with RESULT_OK, and the intent carries the extras "name",
		// "add" and "latitude".
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("灵山东门", result.getStringExtra("name"));
		assertEquals(poi.address, result.getStringExtra("add"));
		assertEquals(poi.location.latitude, result.getDoubleExtra("latitude", 0), 1e-9);
		// the map screen that opened the search keeps the searched place's name when it moves there
		LocationSelectMapActivity map = Robolectric.buildActivity(LocationSelectMapActivity.class).setup().get();
		TestEnv.settle();
		// The click starts the search screen; receiveResult then hands that started intent back
		// with the earlier search result, as if search had returned it.
		map.findViewById(R.id.tv_map_input).performClick();
		shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), Activity.RESULT_OK, result);
		TestEnv.settle();
		// an answer without coordinates keeps the place picked before
		map.findViewById(R.id.tv_map_input).performClick();
		// An empty Intent has no "latitude" extra, which is the case where the earlier pick has to
		// be kept.
		shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		TestEnv.settle();
		// Confirming now has to store the place from the first answer, proving that the empty
		// answer changed nothing.
		click(map, R.id.btn_app_map_confirm);
		assertEquals("灵山东门", ((AppApplication) map.getApplication()).getAddName());
		assertEquals(poi.location.latitude, ((AppApplication) map.getApplication()).getLatitude(), 1e-9);

		SQLiteDatabase db = new DbHelper(a).getReadableDatabase();
		// Polls up to 200 times, 10 ms apart, so about 2 s, until tb_location has a row; if none
		// appears the loop just ends and the history count check below fails.
		for (int i = 0; i < 200 && db.query("tb_location", null, null, null, null, null, null).getCount() == 0; i++) {
			Thread.sleep(10); // PoiSaveTask writes on its own thread
		}
		LocationInputActivity again = Robolectric.buildActivity(LocationInputActivity.class).setup().get();
		list = (ListView) again.findViewById(R.id.lv_app_map_show);
		// The reopened search screen lists history instead of results: one row, the place picked
		// above.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("灵山东门", ((PoiInfo) list.getAdapter().getItem(0)).name);
		click(again, R.id.tv_map_clear_history);
		// Clearing empties the same adapter instance that is already held, and hides the button
		// again.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.GONE, again.findViewById(R.id.tv_map_clear_history).getVisibility());
	}

	@Test
	public void routeIsDrawnAndNavigationOpensAMapApp() {
		// The boxed casts make Java choose putExtra(String, Serializable) rather than the
		// primitive overloads, so each extra is stored as a Long, Double or Integer object.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), RoutePlanActivity.class).putExtra("orderId", (Long) 5L)
				.putExtra("addLat", (Double) 31.42).putExtra("addLng", (Double) 120.10)
				.putExtra("busLocationLat", (Double) 31.43).putExtra("busLocationLng", (Double) 120.11)
				.putExtra("name", "无锡火车站北广场").putExtra("time", "5分钟").putExtra("content", (Integer) 350);
		RoutePlanActivity a = Robolectric.buildActivity(RoutePlanActivity.class, in).setup().get();
		TestEnv.settle();
		assertEquals("无锡火车站北广场", ((TextView) a.findViewById(R.id.tv_map_destination)).getText().toString());
		// The label joins a fixed line to "content" as metres and "time": 350 and "5分钟" give
		// "350m/5分钟".
		assertEquals("到这里\n350m/5分钟", ((TextView) a.findViewById(R.id.tv_map_destination_desc)).getText().toString());
		MapView map = (MapView) a.findViewById(R.id.bdmv_map);
		// Two markers are drawn, and the second one sits at busLocationLat 31.43.
		assertEquals(2, map.getMap().getMarkers().size());
		assertEquals(31.43, map.getMap().getMarkers().get(1).getPosition().latitude, 1e-9);

		click(a, R.id.btn_map_navi);
		// With no map app installed, pressing navigate only shows the not-installed message.
		assertEquals(a.getString(R.string.app_msg_map_uninstall), ShadowToast.getTextOfLatestToast());
		PackageInfo baidu = new PackageInfo();
		baidu.packageName = "com.baidu.BaiduMap";
		// Once a package named com.baidu.BaiduMap is present, navigation starts an intent aimed at
		// that package whose data holds the bus location, 31.43,120.11, rather than addLat and
		// addLng.
		shadowOf(a.getPackageManager()).installPackage(baidu);
		click(a, R.id.btn_map_navi);
		Intent navi = shadowOf(a).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", navi.getPackage());
		assertTrue(navi.getDataString().contains("latlng:31.43,120.11"));
	}

	@Test
	public void singlePointAndBusMapsShowTheirTitle() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), SingleInfoMapActivity.class).putExtra("title", "上车点")
				.putExtra("mapType", SingleInfoMapActivity.MAP_TYPE_BUS).putExtra("latitude", 31.5).putExtra("longitude", 120.2)
				.putExtra("mapZoom", 15);
		SingleInfoMapActivity a = Robolectric.buildActivity(SingleInfoMapActivity.class, in).setup().get();
		// No settle is run before these checks, so the title, the single marker, the 31.5 target
		// and zoom 15 must all be set during setup().
		assertEquals("上车点", ((TextView) a.findViewById(R.id.tv_map_title)).getText().toString());
		MapView map = (MapView) a.findViewById(R.id.bdmv_map);
		assertEquals(1, map.getMap().getMarkers().size());
		assertEquals(31.5, status(a).target.latitude, 1e-9);
		assertEquals(15f, status(a).zoom, 0);

		in = new Intent(RuntimeEnvironment.getApplication(), BusSelectMapActivity.class).putExtra("title", "选择上车点").putExtra("productId", 101L);
		BusSelectMapActivity b = Robolectric.buildActivity(BusSelectMapActivity.class, in).setup().get();
		assertEquals("选择上车点", ((TextView) b.findViewById(R.id.tv_map_title)).getText().toString());
		// Unlike the departure screen, the bus screen closes on the back arrow with no condition.
		click(b, R.id.iv_map_left);
		assertTrue(b.isFinishing());
	}
}
