// Stand-in for the Baidu search SDK's GeoCoder. A reverse geocode answers on the main looper with
// the given point, an address made from it (city from the system property baidu.city, default
// 北京市) and a few places computed around it; no network.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		LatLng p = option.location;
		if (p == null) {
			result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			// The street number follows the point, so nearby points get nearby numbers.
			int number = (int) (Math.abs(p.latitude * 1000) + Math.abs(p.longitude * 1000)) % 200 + 1;
			String street = "示范路";
			result.location = p;
			result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
			result.addressDetail.street = street;
			result.address = System.getProperty("baidu.city", "北京市") + street + number + "号";
			result.poiList = new ArrayList<>();
			for (int i = 1; i <= 3; i++) {
				PoiInfo poi = new PoiInfo();
				poi.name = street + (number + i) + "号";
				poi.address = result.address + "附近" + i * 50 + "米";
				poi.location = new LatLng(p.latitude + i * 0.0004, p.longitude - i * 0.0003);
				result.poiList.add(poi);
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null && !destroyed) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		// This is always true here, whereas the SDK returns false when the search cannot be
		// started.
		return true;
	}

	public void destroy() {
		destroyed = true;
	}
}
