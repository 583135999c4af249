// Stand-in for the Easemob IM SDK's EMNotifierEvent: one event, its data the message that arrived.
package com.easemob;

public class EMNotifierEvent {
	private final Object data;

	public EMNotifierEvent(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
