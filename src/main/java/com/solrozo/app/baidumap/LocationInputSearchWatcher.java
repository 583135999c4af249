/*
 * Runs a keyword POI search on every text change in the location input, or reloads the history
 * list when the text becomes empty. The search option lives on the activity and is reused between
 * calls.
 */
package com.solrozo.app.baidumap;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

class LocationInputSearchWatcher implements TextWatcher {
    final LocationInputActivity activity;

    LocationInputSearchWatcher(LocationInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero length alike, so clearing the field switches back
        // to history.
        if (TextUtils.isEmpty(s)) {
            activity.loadHistory();
        }
        else {
            // The option is created on the first non-empty input and then reused, so city and page
            // size are set only once and later keystrokes only replace the keyword.
            if (activity.citySearchOption == null) {
                // 默认在北京市内搜索，每页最多 10 条
                activity.citySearchOption = new PoiCitySearchOption();
                activity.citySearchOption.city("北京");
                activity.citySearchOption.pageCapacity(10);
            }
            activity.citySearchOption.keyword(s.toString());
            // Each change starts a new asynchronous search; results arrive later through the
            // poiSearch listener.
            activity.poiSearch.searchInCity(activity.citySearchOption);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
