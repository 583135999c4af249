// Stand-in for the Baidu search SDK's WalkingRouteLine: a walk as a line of points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.List;

public class WalkingRouteLine extends RouteLine {
	WalkingRouteLine(List<LatLng> points, int distance) {
		super(points, distance);
	}
}
