// Stand-in for the Baidu location SDK's LocationClient. After start() it reports one fix to its
// listeners, posted on the main looper. The position comes from the system properties baidu.lat,
// baidu.lng and baidu.addr, by default a point on Chang'an Avenue in Beijing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private Runnable pending;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** One fix per start, whatever the scan span. */
	public void start() {
		stop();
		// The coordinate type is ignored, so this point comes back unconverted, whereas the SDK
		// converts to it.
		final BDLocation location = new BDLocation(
				Double.parseDouble(System.getProperty("baidu.lat", "39.9087")),
				Double.parseDouble(System.getProperty("baidu.lng", "116.3975")),
				option.needAddress ? System.getProperty("baidu.addr", "北京市东城区东长安街") : null);
		pending = new Runnable() {
			@Override
			public void run() {
				pending = null;
				for (BDLocationListener l : new ArrayList<>(listeners)) {
					l.onReceiveLocation(location);
				}
			}
		};
		handler.post(pending);
	}

	public void stop() {
		if (pending != null) {
			handler.removeCallbacks(pending);
			pending = null;
		}
	}
}
