// Stand-in for the Baidu search SDK's PoiSearch. A city search answers on the main looper with a
// few places built from the keyword and the city, spread around the point of the system
// properties baidu.lat/baidu.lng (default Beijing); no network.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		final PoiResult result = new PoiResult();
		if (TextUtils.isEmpty(option.keyword) || TextUtils.isEmpty(option.city)) {
			result.error = PoiResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			double lat = Double.parseDouble(System.getProperty("baidu.lat", "39.9087"));
			double lng = Double.parseDouble(System.getProperty("baidu.lng", "116.3975"));
			String[] suffixes = { "", "东门", "西门" };
			result.pois = new ArrayList<>();
			// At most three places come back whatever the page capacity, whereas the SDK returns
			// up to pageCapacity per page.
			for (int i = 0; i < Math.min(option.pageCapacity, suffixes.length); i++) {
				PoiInfo poi = new PoiInfo();
				poi.name = option.keyword + suffixes[i];
				poi.address = option.city + option.keyword + "路" + (i + 1) + "号";
				poi.location = new LatLng(lat + (i + 1) * 0.002, lng + (i + 1) * 0.003);
				result.pois.add(poi);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null && !destroyed) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
	}
}
