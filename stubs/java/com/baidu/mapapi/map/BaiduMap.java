// Stand-in for the Baidu map SDK's BaiduMap: draws nothing but keeps the map's state (status,
// markers, "my location" data and listeners). A status change is reported to the status listener
// on the main looper, as the map does when it has moved.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	final List<Marker> markers = new ArrayList<>();
	private MapStatus status = new MapStatus(new LatLng(
			Double.parseDouble(System.getProperty("baidu.lat", "39.9087")),
			Double.parseDouble(System.getProperty("baidu.lng", "116.3975"))), 12);
	private MyLocationData locationData;
	private boolean myLocationEnabled;
	private MyLocationConfiguration locationConfiguration;
	private OnMapStatusChangeListener statusListener;
	private OnMapClickListener clickListener;
	private OnMarkerClickListener markerClickListener;
	boolean destroyed;

	BaiduMap() {
	}

	public Marker addOverlay(OverlayOptions options) {
		Marker marker = options.create(this);
		markers.add(marker);
		return marker;
	}

	/** The markers now on the map, oldest first. */
	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(new ArrayList<>(markers));
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status);
		final MapStatus moved = status;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (statusListener != null && !destroyed) {
					// All three callbacks fire together once, unlike the SDK, which reports
					// changes as the map moves.
					statusListener.onMapStatusChangeStart(moved);
					statusListener.onMapStatusChange(moved);
					statusListener.onMapStatusChangeFinish(moved);
				}
			}
		});
	}

	/**
	 * Applies the change at once, as setMapStatus does; the Baidu SDK moves the map over an
	 * animation.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	/**
	 * Does nothing in this stub; the Baidu SDK hides the shown info window.
	 */
	public void hideInfoWindow() {
	}
}
