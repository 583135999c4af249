// Stand-in for the Easemob IM SDK's EMMessage: one chat message and its send state.
package com.easemob.chat;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
	public enum Direct { SEND, RECEIVE }

	public enum ChatType { Chat, GroupChat, ChatRoom }

	public enum Type { TXT, IMAGE, LOCATION, VIDEO }

	public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	public Direct direct;
	public boolean isAcked;
	public Status status = Status.CREATE;
	public int progress;
	private final Type type;
	private final String msgId = String.valueOf(ids.incrementAndGet());
	private final long msgTime = System.currentTimeMillis();
	private MessageBody body;
	String from;
	String to;
	int error;

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type, Direct.SEND);
	}

	/** A message from the other side, e.g. for a test to put into a conversation. */
	public static EMMessage createReceiveMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.RECEIVE);
		message.status = Status.SUCCESS;
		return message;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public String getTo() {
		return to;
	}

	public String getFrom() {
		return from;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public Type getType() {
		return type;
	}

	/**
	 * Always Chat in this stub, whatever the message is; the real EMMessage returns the chat type
	 * set on it.
	 */
	public ChatType getChatType() {
		return ChatType.Chat;
	}

	public int getError() {
		return error;
	}
}
