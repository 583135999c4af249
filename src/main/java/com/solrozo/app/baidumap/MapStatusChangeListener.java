/*
 * Reacts only when map movement ends: it copies the new map centre into selectedPoi, creating it
 * if needed, and starts a reverse geocode for it. The userSelected flag on the activity skips
 * exactly one such lookup.
 */
package com.solrozo.app.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final LocationSelectMapActivity activity;

    MapStatusChangeListener(LocationSelectMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (activity.selectedPoi == null) {
            // 选中点
            activity.selectedPoi = new PoiInfo();
        }
        // status.target is the centre after movement, so dragging moves the selected point, while
        // name and address from the previous lookup stay until a new answer replaces selectedPoi.
        activity.selectedPoi.location = status.target;

        // 开关打开时跳过本次地址查询，并将开关复位
        if (activity.userSelected) {
            // Clearing the flag here means only one lookup is skipped, and the next pan geocodes
            // again.
            activity.userSelected = false;
        }
        else {
            // 异步查询地址
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(activity.selectedPoi.location);
            // The lookup is asynchronous; the answer goes to whatever listener geoCoder holds.
            activity.geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }
}
