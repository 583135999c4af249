/*
 * Backs a chat list with one conversation's messages, choosing among six row layouts by message
 * type (text, image, location) and direction. Every adapter method reads the messages array, which
 * starts empty, and refresh requests are queued on MessageRefreshHandler as codes 0, 1 and 2.
 * getView binds the timestamp, content and status views through a ChatMessageViewHolder. It sends
 * any outgoing message whose status is none of SUCCESS, FAIL or INPROGRESS, and the send callbacks
 * report back through updateSendStatus. Each outgoing image in progress gets its own Timer, kept
 * in timers by message id, that ticks every 500 ms.
 */
package com.solrozo.app.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.solrozo.app.R;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.utils.ImagePathUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;

/**
 * 聊天消息列表：文字、图片、位置，发出的和收到的各一种行。新建的发出消息在显示时发送。
 */
public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Index order matters: getItemViewType returns 0/1 for text, 2/3 for image and 4/5 for
	 * location, with the odd index for received messages.
	 */
	private static final int[] LAYOUTS = { R.layout.item_sent_message, R.layout.item_received_message,
			R.layout.item_sent_picture, R.layout.item_received_picture, R.layout.item_sent_location,
			R.layout.item_received_location };

	final Activity activity;
	EMConversation conversation;
	EMMessage[] messages = new EMMessage[0];
	private final LayoutInflater inflater;
	private final Handler handler = new MessageRefreshHandler(this);
	/**
	 * Synchronized map keyed by message id; a message already present gets no second timer.
	 */
	private final Map<String, Timer> timers = new Hashtable<String, Timer>();

	public ChatMessageAdapter(Activity activity, String username) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		conversation = EMChatManager.getInstance().getConversation(username);
	}

	/** 刷新列表 */
	public void refresh() {
		handler.sendEmptyMessage(0);
	}

	/** 刷新并滚到最后一条 */
	public void refreshSelectLast() {
		handler.sendEmptyMessage(0);
		// Both codes go to the same handler in this order, so code 0 is handled before code 1.
		handler.sendEmptyMessage(1);
	}

	/** 刷新并滚到指定位置 */
	public void refreshSeekTo(int position) {
		handler.sendEmptyMessage(0);
		// The position rides in arg1 of the code 2 message.
		handler.sendMessage(handler.obtainMessage(2, position, 0));
	}

	@Override
	public int getCount() {
		return messages.length;
	}

	@Override
	public Object getItem(int position) {
		return messages[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return LAYOUTS.length;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = messages[position];
		// received is 0 or 1 and is added to the type's base; for example, a received location
		// gives 4 + 1 = 5, which is item_received_location.
		int received = message.direct == EMMessage.Direct.RECEIVE ? 1 : 0;
		switch (message.getType()) {
		case IMAGE:
			return 2 + received;
		case LOCATION:
			return 4 + received;
		default:
			return received;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = messages[position];
		ChatMessageViewHolder holder;
		if (convertView == null) {
			// Rows are reused only within one view type, so the holder's view lookups below match
			// the recycled layout.
			convertView = inflater.inflate(LAYOUTS[getItemViewType(position)], parent, false);
			holder = new ChatMessageViewHolder();
			holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
			// Location rows keep their text in tv_location, other rows in tv_chatcontent.
			holder.content = (TextView) convertView.findViewById(
					message.getType() == EMMessage.Type.LOCATION ? R.id.tv_location : R.id.tv_chatcontent);
			holder.picture = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
			// Sent and received layouts use different progress bar ids.
			holder.progressBar = (ProgressBar) convertView.findViewById(
					message.direct == EMMessage.Direct.SEND ? R.id.pb_sending : R.id.progressBar);
			holder.progressText = (TextView) convertView.findViewById(R.id.percentage);
			holder.failIcon = (ImageView) convertView.findViewById(R.id.msg_status);
			convertView.setTag(holder);
		} else {
			holder = (ChatMessageViewHolder) convertView.getTag();
		}

		// 与上一条相隔5分钟以上才显示时间
		if (position == 0 || message.getMsgTime() - messages[position - 1].getMsgTime() > 5 * 60 * 1000) {
			// Because the test is strictly greater, a gap of exactly 300000 ms hides the time
			// while 300001 ms shows it, formatted as month-day hour:minute.
			holder.timestamp.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(message.getMsgTime())));
			holder.timestamp.setVisibility(View.VISIBLE);
		} else {
			holder.timestamp.setVisibility(View.GONE);
		}

		switch (message.getType()) {
		case IMAGE:
			// A new long-click listener is set on each bind because the view may be recycled from
			// another message.
			holder.picture.setOnLongClickListener(new MessageLongClickListener(this));
			handleImageMessage(message, holder);
			break;
		case LOCATION:
			holder.content.setText(((LocationMessageBody) message.getBody()).getAddress());
			holder.content.setOnLongClickListener(new MessageLongClickListener(this));
			break;
		default:
			holder.content.setText(((TextMessageBody) message.getBody()).getMessage());
			holder.content.setOnLongClickListener(new MessageLongClickListener(this));
			break;
		}

		if (message.direct == EMMessage.Direct.SEND) {
			holder.failIcon.setOnClickListener(new ResendClickListener(this, position, message));
			// Image send status is handled in handleImageMessage, so it is skipped here.
			if (message.getType() != EMMessage.Type.IMAGE) {
				switch (message.status) {
				case SUCCESS:
					holder.progressBar.setVisibility(View.GONE);
					holder.failIcon.setVisibility(View.GONE);
					break;
				case FAIL:
					holder.progressBar.setVisibility(View.GONE);
					holder.failIcon.setVisibility(View.VISIBLE);
					break;
				case INPROGRESS:
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.failIcon.setVisibility(View.GONE);
					break;
				default:
					// 新消息：后台发送
					holder.failIcon.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.VISIBLE);
					EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, message, holder));
					break;
				}
			}
		}
		return convertView;
	}

	private void handleImageMessage(EMMessage message, ChatMessageViewHolder holder) {
		ImageMessageBody body = (ImageMessageBody) message.getBody();
		if (message.direct == EMMessage.Direct.RECEIVE) {
			// A received image that is still downloading shows a placeholder and hands the row to
			// ImageDownloadCallback; otherwise it shows the local path derived from the remote
			// URL.
			if (message.status == EMMessage.Status.INPROGRESS) {
				// 图片下载中
				holder.picture.setImageResource(R.drawable.pictures_no);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressText.setVisibility(View.VISIBLE);
				body.setDownloadCallback(new ImageDownloadCallback(this, message, holder));
			} else {
				holder.progressBar.setVisibility(View.GONE);
				holder.progressText.setVisibility(View.GONE);
				showImage(holder.picture, ImagePathUtils.getImageFilePath(body.getRemoteUrl()), message, body.getRemoteUrl());
			}
			return;
		}

		// A sent image shows its local file first; the status switch below sets the progress and
		// fail views.
		showImage(holder.picture, body.getLocalUrl(), message, body.getRemoteUrl());
		switch (message.status) {
		case SUCCESS:
			holder.progressBar.setVisibility(View.GONE);
			holder.progressText.setVisibility(View.GONE);
			holder.failIcon.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.progressBar.setVisibility(View.GONE);
			holder.progressText.setVisibility(View.GONE);
			holder.failIcon.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			holder.failIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressText.setVisibility(View.VISIBLE);
			// 每条消息一个计时器，每500毫秒刷新一次进度
			if (!timers.containsKey(message.getMsgId())) {
				Timer timer = new Timer();
				timers.put(message.getMsgId(), timer);
				// Starts at once with a 500 ms period, and the task is given the timer itself.
				timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
			}
			break;
		default:
			// 新图片：后台发送
			holder.failIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressText.setVisibility(View.VISIBLE);
			holder.progressText.setText("0%");
			// Uses ImageSendCallback, unlike text and location sends, and starts the progress
			// label at 0%.
			EMChatManager.getInstance().sendMessage(message, new ImageSendCallback(this, holder));
			break;
		}
	}

	/** 有本地大图就显示本地的，否则显示远程地址；点击看大图 */
	private void showImage(ImageView view, String localPath, EMMessage message, String remotePath) {
		BitmapHelper.display(view, new File(localPath).exists() ? localPath : remotePath);
		view.setOnClickListener(new BigImageClickListener(this, localPath, message, remotePath));
	}

	/** 发送结束后在主线程刷新该行状态 */
	void updateSendStatus(EMMessage message, ChatMessageViewHolder holder) {
		// Any thread may call this; the runnable gets the message and holder of the row to update.
		activity.runOnUiThread(new MessageStatusRunnable(this, message, holder));
	}

	static class ChatMessageViewHolder {
		TextView timestamp;
		TextView content;
		ImageView picture;
		ProgressBar progressBar;
		TextView progressText;
		ImageView failIcon;
	}
}
