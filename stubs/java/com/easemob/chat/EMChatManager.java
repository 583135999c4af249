// Stand-in for the Easemob IM SDK's EMChatManager: keeps the logged-in user and the conversations
// in memory. A login succeeds; a sent message is put into the conversation with its receiver and
// reported sent (progress 100, then onSuccess) on the main looper. Nothing comes from the other
// side by itself: a test may add a received message with receiveMessage, which the registered
// event listeners are then told of on the main looper.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();

	private final Map<String, EMConversation> conversations = new HashMap<>();
	private final CopyOnWriteArrayList<EMEventListener> listeners = new CopyOnWriteArrayList<>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/**
	 * The password is not checked here, unlike Easemob, whose server can refuse a login through
	 * onError.
	 */
	public void login(String userName, String password, final EMCallBack callback) {
		currentUser = userName;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	public void logout() {
		currentUser = null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public synchronized EMConversation getConversation(String userName) {
		EMConversation conversation = conversations.get(userName);
		if (conversation == null) {
			conversation = new EMConversation(userName);
			conversations.put(userName, conversation);
		}
		return conversation;
	}

	/** Sends (or resends) a message; a message already in the conversation is not added again. */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		message.from = currentUser;
		message.status = EMMessage.Status.INPROGRESS;
		EMConversation conversation = getConversation(message.getTo());
		if (!conversation.getAllMessages().contains(message)) {
			conversation.addMessage(message);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (message.getBody() instanceof ImageMessageBody) {
					ImageMessageBody body = (ImageMessageBody) message.getBody();
					body.remoteUrl = body.getLocalUrl();
					body.thumbnailUrl = body.getLocalUrl();
					body.secret = "s" + message.getMsgId();
				}
				message.progress = 100;
				message.status = EMMessage.Status.SUCCESS;
				if (callback != null) {
					callback.onProgress(100, "");
					callback.onSuccess();
				}
			}
		});
	}

	/** For tests: a message from userName to the current user arrives in their conversation. */
	public void receiveMessage(String userName, EMMessage message) {
		message.from = userName;
		message.to = currentUser;
		getConversation(userName).addMessage(message);
		final EMNotifierEvent event = new EMNotifierEvent(message);
		for (final EMEventListener listener : listeners) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onEvent(event);
				}
			});
		}
	}

	public void registerEventListener(EMEventListener listener) {
		listeners.addIfAbsent(listener);
	}

	public void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	public void ackMessageRead(String from, String msgId) {
		for (EMMessage message : getConversation(from).getAllMessages()) {
			if (message.getMsgId().equals(msgId)) {
				message.isAcked = true;
			}
		}
	}
}
