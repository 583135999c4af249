/*
 * Shows one marked location. onCreate reads title, marker type, coordinates and zoom from the
 * Intent extras, then showMarkerAndCenter picks an icon by type, adds the marker and centres the
 * map on it at that zoom. Without extras nothing is read or drawn.
 */
package com.solrozo.app.baidumap;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.solrozo.app.R;

/**
 * 单独地图页面
 */
public class SingleInfoMapActivity extends BaseMapActivity {
	private final String TAG = SingleInfoMapActivity.class.getSimpleName();
	
	public static final int MAP_TYPE_SCENIC = 1;	// 景区
	public static final int MAP_TYPE_BUS = 2;		// 接车点
	public static final int MAP_TYPE_USER = 3;		// 用户位置
	
	private String mapMsg = "";			// 地图标注所需的简要介绍
	private int mapType;				// 地图类型
	private Double longitude;
	private Double latitude;
	private int mapZoom;				// 地图默认缩放级别
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 获得初始化参数
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			titleView.setText(bundle.getString("title"));
			mapType = bundle.getInt("mapType", 0);
			// getDouble returns 0.0 for a missing key, so absent coordinates put the marker at
			// latitude 0, longitude 0.
			longitude = bundle.getDouble("longitude");
			latitude = bundle.getDouble("latitude");
			// The zoom falls back to 10 when the extra is absent.
			mapZoom = bundle.getInt("mapZoom", 10);
			mapMsg = bundle.getString("mapMsg");
			
			showMarkerAndCenter();
		}
	}
	
	/**
	 * 显示地图标注并移动到中心点
	 */
	private void showMarkerAndCenter() {
		BitmapDescriptor bitmapDescriptor = null;
		switch(mapType) {
		case MAP_TYPE_SCENIC:
			bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_scenic);
			break;
		case MAP_TYPE_BUS:
			bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_bus);
			break;
		case MAP_TYPE_USER:
			bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_user);
			break;
		// Any type other than 1 to 3, including the default 0, returns before the map is marked or
		// moved.
		default:
			return;
		}
		LatLng latLng = new LatLng(latitude, longitude);	// 在百度地图上标注一个点
		addMarker(latLng, bitmapDescriptor, null);
		
		// 设置默认放大级别
		MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mapZoom).target(latLng).build());
		baiduMap.setMapStatus(update);
	}
}
