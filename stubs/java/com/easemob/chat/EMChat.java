// Stand-in for the Easemob IM SDK's EMChat: keeps the application context.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();

	public Context context;
	boolean debugMode;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
}
