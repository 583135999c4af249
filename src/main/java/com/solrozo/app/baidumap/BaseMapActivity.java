/*
 * Base map screen that subclasses build on. onCreate loads a layout with a title, a back button
 * and a map view, and keeps the map view and its map in protected fields for subclasses to use
 * after super.onCreate returns. The map view's resume, pause and destroy calls are tied to the
 * activity's own, along with the stats service. Subclasses can place markers through two helpers,
 * one of which draws a title and an icon into a bitmap that serves as the marker image.
 */
package com.solrozo.app.baidumap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.solrozo.app.R;

public class BaseMapActivity extends Activity{
	protected MapView mapView;
	protected BaiduMap baiduMap;
    protected ImageView backButton;
    protected TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_map);

		titleView = (TextView) findViewById(R.id.tv_map_title);
        backButton = (ImageView) findViewById(R.id.iv_map_left);
        // The click handler is given this activity as its only argument.
        backButton.setOnClickListener(new BaseMapFinishListener(this));

		// 初始化地图
		mapView = (MapView) findViewById(R.id.bdmv_map);
		// baiduMap is set only here, so subclasses and the marker helpers can use it only after
		// this onCreate has run.
		baiduMap = mapView.getMap();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 保证 MapView 与 Activity 生命周期同步，在 Activity 的 onDestroy 里调用
		// MapView 的 onDestroy
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 保证 MapView 与 Activity 生命周期同步，在 Activity 的 onResume 里调用
		// MapView 的 onResume，恢复地图的绘制，视情况而定
		StatService.onResume(this);
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 保证 MapView 与 Activity 生命周期同步，在 Activity 的 onPause 里调用
		// MapView 的 onPause,暂停地图的绘制，视情况而定
		StatService.onPause(this);
		mapView.onPause();
	}



	/**
	 * Returns false for every marker it is called with, without looking at the marker.
	 */
	protected class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }
    }

	/**
	 * 添加图标marker
	 * 
	 * @param latlng
	 *            经纬度
	 * @param icon
	 *            图标
	 */
	protected void addMarker(LatLng latlng, BitmapDescriptor icon, Bundle extraInfo) {
		// The bundle is attached only when it is non-null. The overlay goes straight onto the map
		// and no reference to it is kept.
		MarkerOptions options = new MarkerOptions().position(latlng).icon(icon);
		if (extraInfo != null) {
			options = options.extraInfo(extraInfo);
		}
		baiduMap.addOverlay(options);
	}

	protected void addLabeledMarker(LatLng latlng, int iconRes, String title, Bundle extraInfo) {
		// The label is drawn into the icon bitmap itself, and the same title is also set on the
		// marker options.
		BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(createInfoBitmap(title, iconRes));
		MarkerOptions options = new MarkerOptions().title(title).position(latlng).icon(icon);
		if (extraInfo != null) {
			options = options.extraInfo(extraInfo);
		}
		baiduMap.addOverlay(options);
	}
	
	@SuppressWarnings("deprecation")
	protected Bitmap createInfoBitmap(String title, int iconRes) {
		// Inflating with a null parent means no parent layout params are applied to the view.
		View view = LayoutInflater.from(this).inflate(R.layout.layout_map_info, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_map_info);
		ImageView iconView = (ImageView) view.findViewById(R.id.iv_map_icon);
		textView.setText(title);
		iconView.setImageResource(iconRes);
		view.setDrawingCacheEnabled(true);
		// UNSPECIFIED specs with size 0 let the view measure to its natural width and height.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int height = view.getMeasuredHeight();
		int width = view.getMeasuredWidth();
		// The view must be laid out at its measured size before buildDrawingCache. If this step is
		// skipped, the view has no size to draw and the cache has nothing to return.
		view.layout(0, 0, width, height);
		view.buildDrawingCache();
		return Bitmap.createBitmap(view.getDrawingCache());
	}
}
