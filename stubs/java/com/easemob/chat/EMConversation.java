// Stand-in for the Easemob IM SDK's EMConversation: the messages exchanged with one user, in
// memory, oldest first; reading a message with getMessage marks it read.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMConversation {
	private final String userName;
	private final List<EMMessage> messages = new ArrayList<>();
	private final Set<String> unread = new HashSet<>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public synchronized void addMessage(EMMessage message) {
		messages.add(message);
		if (message.direct == EMMessage.Direct.RECEIVE) {
			unread.add(message.getMsgId());
		}
	}

	public synchronized List<EMMessage> getAllMessages() {
		return messages;
	}

	public synchronized EMMessage getMessage(int position) {
		EMMessage message = messages.get(position);
		unread.remove(message.getMsgId());
		return message;
	}

	public synchronized int getUnreadMsgCount() {
		return unread.size();
	}
}
