/*
 * Map screen for choosing a location. It shows the device position from a location client,
 * recenters on a location already stored in the application and reverse-geocodes it, lists POIs
 * the user can tap, and takes a place picked in LocationInputActivity. The confirm button acts on
 * selectedPoi according to the "type" extra. It either stores the choice in the application and in
 * prefs and reports it when the user is logged in, or returns the choice as the activity result.
 * selectedPoi, selectedIndex, poiItems and userSelected are shared between list taps, the input
 * result and the geocoder and map-status listener objects, which receive this activity.
 */
package com.solrozo.app.baidumap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mobstat.StatService;
import com.solrozo.app.R;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.utils.PrefsUtil;
import com.solrozo.app.view.NpContentLayout;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectMapActivity extends Activity implements AdapterView.OnItemClickListener {

    /**
     * Values of the "type" extra that decide what confirm does; a missing extra means TYPE_SAVE.
     */
    public static final int TYPE_SAVE = 0;
    public static final int TYPE_RESULT = 1;
    public static final int TYPE_RESULT_ALT = 1;

    protected MapView mapView;
    protected BaiduMap baiduMap;
    protected ImageView backButton;
    LocationClient locationClient;
    private int type;
    GeoCoder geoCoder;
    NpContentLayout contentLayout;
    private ListView poiListView;
    PoiAdapter poiAdapter;
    /**
     * The place that confirm acts on. When it is null, confirm cancels and finishes.
     */
    PoiInfo selectedPoi;
    /**
     * Set to true after a row tap or a picked input result; nothing in this class sets it back to
     * false.
     */
    boolean userSelected;
    private LatLng lastLatLng;
    List<PoiInfo> poiItems = new ArrayList<>();
    /**
     * Index of the row whose check mark is shown; -1 matches no row, so no mark is shown.
     */
    int selectedIndex = -1;
    public LocationListener locationListener = new LocationListener();
    boolean firstLocate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_location_select_map);

        type = getIntent().getIntExtra("type", TYPE_SAVE);

        backButton = (ImageView) findViewById(R.id.iv_map_left);

        poiListView = (ListView) findViewById(R.id.lv_app_map_show);
        poiAdapter = new PoiAdapter();
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(this);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        // 初始化地图
        mapView = (MapView) findViewById(R.id.bdmv_map);
        baiduMap = mapView.getMap();
        // Turns on the my-location layer in NORMAL mode with direction enabled and a null custom
        // marker.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);

        contentLayout = (NpContentLayout) findViewById(R.id.npcl_container);
        contentLayout.setStatus(2);



        // 初始化定位
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // bd09ll coordinates are requested for the fixes fed to the map. A scan span of 1000 ms
        // asks for a new fix about every second, so onReceiveLocation keeps updating the location
        // data.
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();

        // The getters return Double, which can be null. Both must be present for the stored place
        // to be restored.
        Double lng = ((AppApplication) getApplicationContext()).getLongitude();
        Double lat = ((AppApplication) getApplicationContext()).getLatitude();
        if (lng != null && lat != null) {
            selectedPoi = new PoiInfo();
            selectedPoi.location = new LatLng(lat, lng);
            selectedPoi.name = ((AppApplication) getApplicationContext()).getAddName();
            selectedPoi.address = ((AppApplication) getApplicationContext()).getAddStreet();
            // The map moves to the stored point first. The reverse geocode result is then
            // delivered to geoCoderListener.
            moveMapToSelected();
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(selectedPoi.location);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }

        contentLayout.setListener(new LocateRequestListener(this));

    }

    @Override
    protected void onDestroy() {
        // The location client and geocoder stop before the map is destroyed. mapView is then set
        // to null so a late location callback hits the null check in LocationListener and returns.
        locationClient.stop();
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        mapView.onPause();
    }


    /**
     * Dispatches clicks by view id. Confirm and the row check mark share one branch.
     */
    public void onViewClick(View v) {
        final AppApplication app = (AppApplication) getApplication();
        switch (v.getId()) {
            // 选择/确认
            case R.id.btn_app_map_confirm:
            case R.id.tv_map_ischecked:
                if (selectedPoi != null) {
                    switch (type) {
                        case TYPE_SAVE: {
                            // The choice is stored both in the application and in prefs. The prefs
                            // values are strings built by concatenation; a null name removes its
                            // entry.
                            app.setLatitude(selectedPoi.location.latitude);
                            app.setLongitude(selectedPoi.location.longitude);
                            app.setAddName(selectedPoi.name);
                            app.setAddStreet(selectedPoi.address);
                            PrefsUtil.putString(getApplicationContext(), "last_latitude", selectedPoi.location.latitude + "");
                            PrefsUtil.putString(getApplicationContext(), "last_longitude", selectedPoi.location.longitude + "");
                            PrefsUtil.putString(getApplicationContext(), "last_add_name", selectedPoi.name);
                            PrefsUtil.putString(getApplicationContext(), "last_add_street", selectedPoi.address + "");
                            // When the user is logged in, the activity does not finish here; the
                            // upload callback is given the activity instead.
                            if (((AppApplication) getApplicationContext()).isLoggedIn()) {
                                UserApi.reportAddress(app.getLongitude(), app.getLatitude(), app.getAddName(), app.getAddStreet(), 0,
                                        new LocationSelectUploadCallback(this, BaseResponse.class));
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                            break;
                        }
                        // Reuses the launching intent as the result. The place name goes under the
                        // "address" key.
                        case TYPE_RESULT: {
                            Intent intent = getIntent();
                            intent.putExtra("latitude", selectedPoi.location.latitude);
                            intent.putExtra("longitude", selectedPoi.location.longitude);
                            intent.putExtra("address", selectedPoi.name);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        }
                    }
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            // 输入文本
            case R.id.tv_map_input: {
                Intent intent = new Intent();
                intent.setClass(this, LocationInputActivity.class);
                startActivityForResult(intent, 1);
                break;
            }
            // 地图返回
            case R.id.iv_map_left:
                // Back refuses to leave until the application holds both coordinates, and shows a
                // toast asking the user to pick a starting location instead.
                if (((AppApplication) getApplication()).getLatitude() == null
                        || ((AppApplication) getApplication()).getLongitude() == null) {
                    Toast.makeText(getApplicationContext(), "请选择出发位置！", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
                break;
            case R.id.iv_location:
                // Recenters on the last my-location fix without changing zoom. Nothing happens
                // when no fix has arrived yet.
                if (baiduMap != null && baiduMap.getLocationData() != null) {
                    MyLocationData data = baiduMap.getLocationData();
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude));
                    baiduMap.animateMapStatus(update);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the activity's poiItems and shows a check mark on the row at selectedIndex.
     */
    class PoiAdapter extends BaseAdapter {

        private PoiAdapter() {}

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return poiItems == null ? 0 : poiItems.size();
        }

        @Override
        public Object getItem(int position) {
            return poiItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PoiViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_app_map_add,
                        parent, false);
                holder = new PoiViewHolder();
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tv_map_name);
                holder.addressView = (TextView) convertView
                        .findViewById(R.id.tv_map_add);
                holder.checkedView = (TextView) convertView
                        .findViewById(R.id.tv_map_ischecked);
                convertView.setTag(holder);
            } else {
                holder = (PoiViewHolder) convertView.getTag();
            }
            PoiInfo info = poiItems.get(position);
            holder.nameView.setText(info.name);
            holder.addressView.setText(info.address);
            // INVISIBLE keeps the mark's space on unselected rows, so all rows keep the same
            // layout.
            if (position == selectedIndex) {
                holder.checkedView.setVisibility(View.VISIBLE);
            } else {
                holder.checkedView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        private class PoiViewHolder {
            private TextView nameView;
            private TextView addressView;
            private TextView checkedView;
        }
    }

    public class LocationListener implements BDLocationListener {


        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null mapView means onDestroy has run, so the fix is dropped.
            if (location == null || mapView == null)
                return;
            // Only latitude and longitude are passed on; no accuracy or direction is set.
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
        }
        public void handleLocation(BDLocation location){

        }
    }

    private void moveMapToSelected() {
        if (selectedPoi != null && selectedPoi.location != null) {
            // Centers on the selection at zoom 16. It does nothing when there is no selection or
            // it has no location.
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).target(selectedPoi.location).build());
            baiduMap.animateMapStatus(update);
        }

    }

    /**
     * Field initializers run before onCreate, so this and mapStatusListener already exist when
     * onCreate registers them.
     */
    OnGetGeoCoderResultListener geoCoderListener = new GeoCoderResultListener(this);

    BaiduMap.OnMapStatusChangeListener mapStatusListener = new MapStatusChangeListener(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap replaces the selection, moves the check mark to the tapped row by redrawing the
        // list, and centers the map on it.
        selectedPoi = poiItems.get(position);
        selectedIndex = position;
        poiAdapter.notifyDataSetChanged();
        moveMapToSelected();
        userSelected = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the one used when LocationInputActivity is started from the
            // tv_map_input click.
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // A missing extra gives -1. The check below treats any negative latitude or
                    // longitude the same way, breaking early.
                    LatLng location = new LatLng(data
                            .getDoubleExtra("latitude", -1), data
                            .getDoubleExtra("longitude", -1));
                    // On this early break, the previous selection is kept as it was.
                    if (location.latitude < 0 || location.longitude < 0) {
                        break;
                    }
                    selectedPoi = new PoiInfo();
                    selectedPoi.location = location;
                    com.lidroid.xutils.util.LogUtils.d("========on:lat:" + selectedPoi.location.latitude
                            + ";lng:" + selectedPoi.location.longitude);
                    // The keys "name" and "add" match the extras LocationInputActivity puts in its
                    // result.
                    selectedPoi.name = data
                            .getStringExtra("name");
                    selectedPoi.address = data
                            .getStringExtra("add");
                    moveMapToSelected();
                    userSelected = true;
                }
                break;
            default:
                break;
        }
    }
}
