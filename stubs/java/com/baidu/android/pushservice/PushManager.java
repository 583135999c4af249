// Stand-in for the Baidu push service's PushManager. startWork binds at once: the app's push
// receiver (the manifest's <receiver> that extends PushMessageReceiver), if it has one, gets
// onBind with ids made from the package and api key. No message comes by itself: a test calls
// deliverMessage to push one.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class PushManager {
	private static Context working;

	public static void startWork(Context context, int loginType, String apiKey) {
		working = context.getApplicationContext();
		final Context ctx = working;
		final String key = ctx.getPackageName() + "/" + apiKey;
		post(ctx, new Hook() {
			@Override
			public void call(PushMessageReceiver receiver) {
				// The ids here depend only on the package and the key, unlike the SDK, where the
				// push server assigns them. loginType is not read.
				receiver.onBind(ctx, 0, String.valueOf(Math.abs((long) key.hashCode())),
						String.valueOf(Math.abs((long) new StringBuilder(key).reverse().toString().hashCode())));
			}
		});
	}

	public static void stopWork(Context context) {
		working = null;
	}

	/** For tests: pushes message to the app's receiver; false when push is stopped or there is none. */
	public static boolean deliverMessage(final String message) {
		final Context ctx = working;
		return ctx != null && post(ctx, new Hook() {
			@Override
			public void call(PushMessageReceiver receiver) {
				receiver.onMessage(ctx, message);
			}
		});
	}

	private interface Hook {
		void call(PushMessageReceiver receiver);
	}

	private static boolean post(Context ctx, final Hook hook) {
		final Class<?> type = receiverClass(ctx);
		if (type == null) {
			return false;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					hook.call((PushMessageReceiver) type.getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		return true;
	}

	private static Class<?> receiverClass(Context ctx) {
		try {
			ActivityInfo[] receivers = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_RECEIVERS).receivers;
			if (receivers != null) {
				for (ActivityInfo info : receivers) {
					try {
						Class<?> c = Class.forName(info.name, false, ctx.getClassLoader());
						if (PushMessageReceiver.class.isAssignableFrom(c)) {
							return c;
						}
					} catch (ClassNotFoundException e) {
						// a receiver the build left out: not the push receiver
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no receiver to deliver to
		}
		return null;
	}
}
