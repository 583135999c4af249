// Stand-in for the Baidu search SDK's PoiDetailResult (details of one place; never asked for here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
