/*
 * Map screen that reads a "title" and a "productId" from the launching intent's extras, shows the
 * title and calls refresh. When there are no extras, the title is not set and refresh is not
 * called.
 */
package com.solrozo.app.baidumap;

import android.os.Bundle;

public class BusSelectMapActivity extends BaseMapActivity {

	private final String tag = "BusSelectedMapActivity";
	private final String busLocationKey = "busLocation";
	private final String busLocationIdKey = "busLocationId";
	private Long productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle param = getIntent().getExtras();
		if (param != null) {
			titleView.setText(param.getString("title"));
			this.productId = param.getLong("productId");
			refresh();
		}
	}

	private void refresh() {

	}

}
