// Stand-in for the Baidu map SDK's BitmapDescriptorFactory.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap, 0);
	}

	/** Resource id 0 stands for the map's own default icon. */
	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(null, resId);
	}
}
