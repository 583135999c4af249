// Stand-in for WalkingRouteOverlay from the Baidu map SDK's overlay helpers: a start and an end
// marker for a walking route; a marker of its own counts as a handled click.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {
	private WalkingRouteLine routeLine;

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine line) {
		routeLine = line;
	}

	/** Null means the default icon. */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/** Null means the default icon. */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	List<MarkerOptions> getOverlayOptions() {
		List<MarkerOptions> list = new ArrayList<>();
		if (routeLine == null || routeLine.getPoints().isEmpty()) {
			return list;
		}
		List<LatLng> points = routeLine.getPoints();
		BitmapDescriptor start = getStartMarker();
		BitmapDescriptor end = getTerminalMarker();
		// Only the two end markers are drawn here, whereas the SDK helper also draws the route
		// line.
		list.add(new MarkerOptions().position(points.get(0))
				.icon(start != null ? start : BitmapDescriptorFactory.fromResource(0)));
		list.add(new MarkerOptions().position(points.get(points.size() - 1))
				.icon(end != null ? end : BitmapDescriptorFactory.fromResource(0)));
		return list;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return markers.contains(marker);
	}
}
