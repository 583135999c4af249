// Stand-in for OverlayManager from the Baidu map SDK's overlay helpers: a group of markers put on
// and taken off a BaiduMap together.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	final BaiduMap baiduMap;
	final List<Marker> markers = new ArrayList<>();

	OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	abstract List<MarkerOptions> getOverlayOptions();

	/** Replaces this group's markers on the map with fresh ones. */
	public final void addToMap() {
		removeFromMap();
		for (MarkerOptions options : getOverlayOptions()) {
			markers.add(baiduMap.addOverlay(options));
		}
	}

	public final void removeFromMap() {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
	}

	/** Centres the map between the group's markers. */
	public void zoomToSpan() {
		if (markers.isEmpty()) {
			return;
		}
		double lat = 0, lng = 0;
		for (Marker marker : markers) {
			lat += marker.getPosition().latitude;
			lng += marker.getPosition().longitude;
		}
		// This only recentres on the markers' mean, whereas the SDK helper also zooms to fit them.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat / markers.size(), lng / markers.size())));
	}
}
