// Stand-in for the Easemob IM SDK's EMEventListener: what EMChatManager tells of an arriving message.
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
