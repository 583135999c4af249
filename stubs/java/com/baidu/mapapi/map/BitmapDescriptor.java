// Stand-in for the Baidu map SDK's BitmapDescriptor: the icon of a marker (a bitmap or a resource id).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
	final Bitmap bitmap;
	final int resId;

	BitmapDescriptor(Bitmap bitmap, int resId) {
		this.bitmap = bitmap;
		this.resId = resId;
	}
}
