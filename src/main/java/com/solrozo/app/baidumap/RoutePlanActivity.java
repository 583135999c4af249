/*
 * Draws a walking route on a Baidu map between two points taken from the starting Intent and hands
 * off to an installed navigation app. onCreate reads the extras, fills the header, and starts
 * RoutePlanSearch; onGetWalkingRouteResult draws the first route through RouteOverlay and keeps it
 * in overlayManager. changeRouteIcon flips useCustomMarker and redraws that overlay, and
 * onBtnClick builds a deep link for Baidu Map, or for Amap with converted coordinates.
 */
package com.solrozo.app.baidumap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.solrozo.app.R;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.utils.CommonUtils;

import java.net.URISyntaxException;

public class RoutePlanActivity extends BaseFragmentActivity implements BaiduMap.OnMapClickListener,
		OnGetRoutePlanResultListener {

	private TextView destinationView;// 目的地名称
	private TextView destinationDescView;// 目的地描述
	private String name;
	private String time;
	/**
	 * Read from the "content" extra, defaulting to 0, and shown as metres in the header.
	 */
	private Integer distance;
	/**
	 * Route start point; getDoubleExtra returns 0 when an extra is missing, so a missing value
	 * becomes 0 rather than null.
	 */
	private Double addLat;
	private Double addLng;
	private Double busLocationLat;
	private Double busLocationLng;
	
	int selectedRouteIndex = -1;
	
	RouteLine routeLine = null;
	/**
	 * Stays null until the first successful walking result, which is what changeRouteIcon checks
	 * before redrawing.
	 */
	OverlayManager overlayManager = null;
	
	/**
	 * Read by RouteOverlay whenever markers are requested, so a change shows only after the
	 * overlay is redrawn.
	 */
	boolean useCustomMarker = true;
	
	MapView mapView = null;
	BaiduMap baiduMap = null;
	RoutePlanSearch routePlanSearch = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_app_map_routeplan);
		showTitleBar(POSITION_LEFT, getResources().getString(R.string.app_title_order_navi), NO_RESOURCE,
				null);
		
		name = getIntent().getStringExtra("name");
		time = getIntent().getStringExtra("time");
		distance = getIntent().getIntExtra("content", 0);
		addLat = getIntent().getDoubleExtra("addLat", 0);
		addLng = getIntent().getDoubleExtra("addLng", 0);
		busLocationLat = getIntent().getDoubleExtra("busLocationLat", 0);
		busLocationLng = getIntent().getDoubleExtra("busLocationLng", 0);
		
		destinationView = (TextView) findViewById(R.id.tv_map_destination);
		destinationDescView = (TextView) findViewById(R.id.tv_map_destination_desc);
		destinationView.setText(name);
		// distance is shown as metres, so 350 with time "5分钟" renders "350m/5分钟".
		destinationDescView.setText("到这里\n" + distance + "m/" + time);
		
		mapView = ((MapView) findViewById(R.id.bdmv_map));
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(this);
		
		routePlanSearch = RoutePlanSearch.newInstance();
		// The listener is set before walkingSearch starts below, so the asynchronous result is
		// delivered to this activity.
		routePlanSearch.setOnGetRoutePlanResultListener(this);
		
		PlanNode stNode = PlanNode.withLocation(new LatLng(addLat, addLng));
		PlanNode enNode = PlanNode.withLocation(new LatLng(busLocationLat, busLocationLng));
		routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
				.from(stNode).to(enNode));
		
	}

	/**
	 * 切换路线图标，刷新地图使其生效
	 */
	public void changeRouteIcon(View v) {
		if (overlayManager == null) {
			return;
		}
		if (useCustomMarker) {
			((Button) v).setText("自定义起终点图标");
			Toast.makeText(this, "将使用系统起终点图标", Toast.LENGTH_SHORT).show();
		} else {
			((Button) v).setText("系统起终点图标");
			Toast.makeText(this, "将使用自定义起终点图标", Toast.LENGTH_SHORT).show();
		}
		useCustomMarker = !useCustomMarker;
		// Removing and re-adding makes the overlay read the marker getters again with the new
		// flag.
		overlayManager.removeFromMap();
		overlayManager.addToMap();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private class RouteOverlay extends WalkingRouteOverlay {

		public RouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			// When the flag is off the getters return null, matching the button text that
			// announces system icons.
			if (useCustomMarker) {
				return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_navi_start);
			}
			return null;
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (useCustomMarker) {
				return BitmapDescriptorFactory.fromResource(R.drawable.ic_map_navi_destination);
			}
			return null;
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		
		// A null result or any error code ends here with a toast; nothing is drawn and
		// overlayManager keeps its previous value.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			selectedRouteIndex = -1;
			// Only the first route line is used, so success requires at least one.
			routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new RouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlayManager = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// Moves and zooms the camera so the whole route fits on screen.
			overlay.zoomToSpan();
		}
		
	}
	
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {		
	}

	@Override
	public void onMapClick(LatLng point) {
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		
		routePlanSearch.destroy();
		mapView.onDestroy();
		
		super.onDestroy();
	}

	public void onBtnClick(View view) {
		switch(view.getId()) {
		// Baidu Map is tried first and Amap second; the uninstall message appears only when
		// neither package is installed.
		case R.id.btn_map_navi:
			// 调用百度地图
			if (CommonUtils.isPackageInstalled(this, "com.baidu.BaiduMap")) {
				// Baidu Map gets the stored coordinates unconverted; with addLat 39.9 and addLng
				// 116.4 the origin part reads latlng:39.9,116.4.
				String uri = "intent://map/direction?origin=name:我的位置|latlng:" + addLat  + "," + addLng
						+ "&destination=name:上车点|latlng:" + busLocationLat + "," + busLocationLng 
						+ "&mode=walking&zoom=15"
						+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
				try {
					// If the string cannot be parsed, the stack trace is printed and no app is
					// launched.
					Intent intent = Intent.getIntent(uri);
					startActivity(intent);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
			// 调用高德地图
			else if (CommonUtils.isPackageInstalled(this, "com.autonavi.minimap")) {
				// 高德地图需要将百度坐标转换火星坐标
				LatLng start = convertCoordinate(new LatLng(addLat, addLng));
				LatLng end = convertCoordinate(new LatLng(busLocationLat, busLocationLng));
				
				Intent intent = new Intent();
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// 启动路线规划
				Uri uri = Uri.parse("androidamap://route?sourceApplication=sampleapp&slat=" + start.latitude + "&slon=" + start.longitude 
						+ "&sname=我的位置&dlat=" + end.latitude + "&dlon=" + end.longitude + "&dname=上车点&dev=0&m=2&t=4");
		        intent.setData(uri);
		        // Setting the package makes Amap the only app that can receive this route request.
		        intent.setPackage("com.autonavi.minimap");
		        startActivity(intent);

			} else {
				Toast.makeText(this, R.string.app_msg_map_uninstall, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	private LatLng convertCoordinate(LatLng latlng) {
        // Shifts the point by fixed offsets, turns it into polar form, adjusts radius and angle by
        // small sine and cosine terms, then converts back.
        double x = latlng.longitude - 0.0065;
        double y = latlng.latitude - 0.006;
        // 52.35987755982988 = PI * 3000 / 180
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        // With latitude 0.006 and longitude 0.0065, x and y are 0, so z is 0 and the result is (0,
        // 0) whatever theta is.
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double hx = z * Math.sin(theta);
        double hy = z * Math.cos(theta);
        // sin(theta) gives the latitude and cos(theta) the longitude, matching LatLng's
        // latitude-first constructor.
        return new LatLng(hx, hy);
    }
}
