// Stand-in for the Baidu map SDK's Marker: a marker kept on a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	private final BaiduMap map;
	private final LatLng position;
	private final BitmapDescriptor icon;
	private final Bundle extraInfo;
	private final String title;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, Bundle extraInfo, String title) {
		this.map = map;
		this.position = position;
		this.icon = icon;
		this.extraInfo = extraInfo;
		this.title = title;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public String getTitle() {
		return title;
	}

	public void remove() {
		map.markers.remove(this);
	}
}
