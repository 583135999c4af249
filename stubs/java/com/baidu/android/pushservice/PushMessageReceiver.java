// Stand-in for the base class of a Baidu push receiver. The app declares its subclass as a
// <receiver> in the manifest; PushManager (the stand-in) finds it there and calls its hooks on the
// main looper: onBind after startWork, onMessage when a test delivers a message.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	/** errorCode 0 means bound; userId and channelId name this device to the push server. */
	public abstract void onBind(Context context, int errorCode, String userId, String channelId);

	/** message is the pushed text (the app's messages are JSON). */
	public abstract void onMessage(Context context, String message);

	/** Nothing is broadcast to it: PushManager calls the hooks above directly. */
	@Override
	public final void onReceive(Context context, Intent intent) {
	}
}
