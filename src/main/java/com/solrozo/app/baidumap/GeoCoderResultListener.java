/*
 * Handles reverse-geocoding answers for LocationSelectMapActivity by writing straight into its
 * shared fields. It rebuilds selectedPoi from the returned address, refills poiItems, and switches
 * contentLayout to status 2 when nearby POIs exist or status 3 on failure or an empty list.
 * Forward geocoding answers arrive here too but change nothing.
 */
package com.solrozo.app.baidumap;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCoderResultListener implements OnGetGeoCoderResultListener {
    final LocationSelectMapActivity activity;

    GeoCoderResultListener(LocationSelectMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
        }
    }

    /**
     * Every answer first resets selectedIndex to -1, so no row from an earlier list stays marked.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 初始化
        activity.selectedIndex = -1;

        // A null result and any SDK error take the same path: the list is emptied and the adapter
        // told, so no stale POIs remain, while selectedPoi keeps its earlier value.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.contentLayout.setStatus(3);
            activity.poiItems.clear();
            activity.poiAdapter.notifyDataSetChanged();
        }
        else {
            // 记录选中位置的地址
            activity.selectedPoi = new PoiInfo();
            // getAddressDetail may be null; then name stays null while address and location are
            // still filled.
            if (result.getAddressDetail() != null) {
                activity.selectedPoi.name = result.getAddressDetail().street;
            }
            activity.selectedPoi.address = result.getAddress();
            activity.selectedPoi.location = result.getLocation();

            // 更新列表
            if (result.getPoiList() == null || result.getPoiList().size() == 0) {
                activity.contentLayout.setStatus(3);
                activity.poiItems.clear();
                activity.poiAdapter.notifyDataSetChanged();
            }
            else {
                // At most ten POIs are kept: 7 results are used as they are, 25 become a subList
                // view of the first 10, backed by the result's own list.
                if (result.getPoiList().size() < 10) {
                    activity.poiItems = result.getPoiList();
                }
                else {
                    activity.poiItems = result.getPoiList().subList(0, 10);
                }
                activity.poiAdapter.notifyDataSetChanged();
                // The status switches to 2 only after the adapter has been notified of the new
                // items.
                activity.contentLayout.setStatus(2);
            }
        }
    }
}
