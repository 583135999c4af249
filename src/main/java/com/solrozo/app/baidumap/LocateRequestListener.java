/*
 * Retry handler for the content layout that asks geoCoder again for the address of the current
 * selectedPoi location, and does nothing while no point is selected.
 */
package com.solrozo.app.baidumap;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.solrozo.app.view.NpContentLayout;

class LocateRequestListener implements NpContentLayout.ContentLayoutListener {
    final LocationSelectMapActivity activity;

    LocateRequestListener(LocationSelectMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // 重新查询当前选中位置的地址
        if (activity.selectedPoi != null) {
            // A fresh option carrying only the location is built on each retry, and the answer
            // arrives asynchronously.
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(activity.selectedPoi.location);
            activity.geoCoder.reverseGeoCode(reverseGeoCodeOption);
        }
    }
}
