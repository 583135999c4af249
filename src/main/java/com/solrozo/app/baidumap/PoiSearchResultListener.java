/*
 * Puts POI keyword-search results into LocationInputActivity's historyItems, the same list the
 * history view uses, capped at ten entries, and refreshes historyAdapter. Detail results are
 * ignored.
 */
package com.solrozo.app.baidumap;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

class PoiSearchResultListener implements OnGetPoiSearchResultListener {
    final LocationInputActivity activity;

    PoiSearchResultListener(LocationInputActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or any error empties the list, so the user sees no results rather than
        // stale ones.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.historyItems.clear();
            activity.historyAdapter.notifyDataSetChanged();
        }
        else {
            List<PoiInfo> poiItems = result.getAllPoi();
            // A successful result with no POI list changes nothing, not even a redraw, so the
            // previous list stays on screen.
            if (poiItems != null) {
                // 4 POIs are used whole; 15 become a subList view of the first 10.
                if (poiItems.size() < 10) {
                    activity.historyItems = poiItems;
                }
                else {
                    activity.historyItems = poiItems.subList(0, 10);
                }

                activity.historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }
}
