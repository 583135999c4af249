// Stand-in for the Baidu search SDK's RoutePlanSearch. A walking search answers on the main looper
// with one route: a line from the start to the end (with one turn), its length computed from the
// two points; no network.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		if (option.from == null || option.to == null || option.from.location == null
				|| option.to.location == null) {
			result.error = WalkingRouteResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			LatLng a = option.from.location;
			LatLng b = option.to.location;
			// Walk along the latitude first, then along the longitude.
			LatLng turn = new LatLng(b.latitude, a.longitude);
			int metres = (int) Math.round(metres(a, turn) + metres(turn, b));
			result.routeLines = new ArrayList<>();
			result.routeLines.add(new WalkingRouteLine(new ArrayList<>(Arrays.asList(a, turn, b)), metres));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null && !destroyed) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
		// This is always true here, whereas the SDK returns false when the search cannot be
		// started.
		return true;
	}

	private static double metres(LatLng p, LatLng q) {
		double dLat = Math.toRadians(q.latitude - p.latitude);
		double dLng = Math.toRadians(q.longitude - p.longitude) * Math.cos(Math.toRadians((p.latitude + q.latitude) / 2));
		return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
	}

	public void destroy() {
		destroyed = true;
	}
}
