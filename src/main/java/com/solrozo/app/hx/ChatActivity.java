/*
 * Runs a customer-service chat. onCreate asks ConsultApi to start a consult, whose response
 * carries the chat account and the staff name. login then signs in to EMChatManager and, on
 * success, builds the message adapter on the UI thread and starts listening for incoming messages.
 * Until that adapter exists, send refuses every message. The buttons open the camera, the picture
 * picker or the location map for a result, and onActivityResult turns each result into an outgoing
 * message or marks a failed one for resending. onDestroy ends the consult, stops listening and
 * logs out.
 */
package com.solrozo.app.hx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.PathUtil;
import com.solrozo.app.R;
import com.solrozo.app.adapter.ChatMessageAdapter;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.ConsultApi;
import com.solrozo.app.baidumap.LocationSelectMapActivity;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.AppCredentialsResponse;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.pic.PicSelActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 在线客服：开启会话拿到环信账号和客服名，登录后与客服聊天（文字、图片、位置），关闭时结束会话。
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Every request code here must be distinct, since onActivityResult routes by code alone. The
	 * three resend codes share one branch.
	 */
	static final int REQUEST_CODE_MAP = 4;
	/** 重发确认，与ResendClickListener的请求码一致 */
	public static final int REQUEST_CODE_TEXT = 5;
	public static final int REQUEST_CODE_IMAGE = 7;
	public static final int REQUEST_CODE_LOCATION = 8;
	static final int REQUEST_CODE_CAMERA = 18;
	static final int REQUEST_CODE_PICTURE = 19;

	private ListView listView;
	private EditText editText;
	ChatMessageAdapter adapter;
	String staffName;
	/**
	 * Set just before the camera is launched, so onActivityResult can find the photo the camera
	 * wrote.
	 */
	private File cameraFile;
	/** 收到客服的新消息时刷新列表到最后一条 */
	private final EMEventListener messageListener = new EMEventListener() {
		@Override
		public void onEvent(EMNotifierEvent event) {
			// Moved to the UI thread because refreshing the adapter touches the list view.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.refreshSelectLast();
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hx_chat);
		showTitleBar(POSITION_LEFT, getString(R.string.app_btn_cs_online), NO_RESOURCE, null);

		listView = (ListView) findViewById(R.id.list);
		editText = (EditText) findViewById(R.id.et_sendmessage);
		int[] ids = { R.id.btn_send, R.id.btn_take_picture, R.id.btn_picture, R.id.btn_location };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}

		// -1 marks a missing extra and is turned into null below, so the consult request carries
		// only the ids actually given.
		long attractionId = getIntent().getLongExtra("attractionId", -1);
		long orderId = getIntent().getLongExtra("orderId", -1);
		ApiCallback<AppCredentialsResponse> callback = new ApiCallback<AppCredentialsResponse>(AppCredentialsResponse.class) {
			@Override
			public void onSuccess(AppCredentialsResponse response) {
				login(response);
			}
		};
		callback.context = this;
		ConsultApi.startConsult(attractionId == -1 ? null : attractionId, orderId == -1 ? null : orderId, callback);
	}

	/** 以顾客账号登录环信，打开与客服的会话 */
	void login(AppCredentialsResponse credentials) {
		// Saved before login because send addresses every message and conversation by this name.
		staffName = credentials.staffName;
		EMChatManager.getInstance().login(credentials.customerName, credentials.customerPwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The adapter is created only after a successful login, and the listener
						// is registered after it, so the listener never sees a null adapter.
						adapter = new ChatMessageAdapter(ChatActivity.this, staffName);
						listView.setAdapter(adapter);
						adapter.refreshSelectLast();
						EMChatManager.getInstance().registerEventListener(messageListener);
					}
				});
			}

			@Override
			public void onError(int code, String message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// After a failure the adapter stays null, so send keeps returning false.
						Toast.makeText(ChatActivity.this, R.string.app_label_connect_failuer_toast, Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	public ListView getListView() {
		return listView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			String text = editText.getText().toString();
			// Empty text is ignored, and the box is cleared only when send accepts the message, so
			// text typed before login stays in place.
			if (text.length() > 0 && send(EMMessage.Type.TXT, new TextMessageBody(text))) {
				editText.setText("");
			}
			break;
		case R.id.btn_take_picture:
			// Named by the current time in milliseconds inside the chat SDK's image folder. It is
			// passed as EXTRA_OUTPUT so the camera writes the full photo there.
			cameraFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
			break;
		case R.id.btn_picture:
			startActivityForResult(new Intent(this, PicSelActivity.class), REQUEST_CODE_PICTURE);
			break;
		case R.id.btn_location:
			startActivityForResult(new Intent(this, LocationSelectMapActivity.class)
					.putExtra("type", LocationSelectMapActivity.TYPE_RESULT), REQUEST_CODE_MAP);
			break;
		}
	}

	/** 新消息加入会话，列表显示时由适配器发送；未登录时不发 */
	boolean send(EMMessage.Type type, MessageBody body) {
		// Null until login succeeds.
		if (adapter == null) {
			return false;
		}
		EMMessage message = EMMessage.createSendMessage(type);
		// Each message is addressed to the staff account and added to that account's conversation,
		// which is where the adapter reads messages from.
		message.setReceipt(staffName);
		message.addBody(body);
		EMChatManager.getInstance().getConversation(staffName).addMessage(message);
		adapter.refreshSelectLast();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers, camera shots and confirmations are ignored, so data is read only
		// after RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_TEXT:
		case REQUEST_CODE_IMAGE:
		case REQUEST_CODE_LOCATION:
			// 确认重发：消息回到新建状态，刷新时重新发送
			int position = data.getIntExtra("position", -1);
			// The returned position indexes the staff conversation, so the confirmation must have
			// been started with the index of the failed message.
			EMChatManager.getInstance().getConversation(staffName).getMessage(position).status = EMMessage.Status.CREATE;
			adapter.refreshSeekTo(position);
			break;
		case REQUEST_CODE_CAMERA:
			// Sends only when the camera actually wrote the file.
			if (cameraFile != null && cameraFile.exists()) {
				send(EMMessage.Type.IMAGE, new ImageMessageBody(cameraFile));
			}
			break;
		case REQUEST_CODE_PICTURE:
			// Each selected path becomes its own image message, sent in list order.
			ArrayList<String> paths = data.getStringArrayListExtra("content");
			for (String path : paths) {
				send(EMMessage.Type.IMAGE, new ImageMessageBody(new File(path)));
			}
			break;
		case REQUEST_CODE_MAP:
			// Missing coordinates default to 0.
			send(EMMessage.Type.LOCATION, new LocationMessageBody(data.getStringExtra("address"),
					data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0)));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		ApiCallback<BaseResponse> callback = new ApiCallback<BaseResponse>(BaseResponse.class);
		// Uses the application context because this activity is being destroyed while the stop
		// request is still pending.
		callback.context = getApplicationContext();
		ConsultApi.stopConsult(callback);
		// Stops list refreshes for this activity once it is being destroyed.
		EMChatManager.getInstance().unregisterEventListener(messageListener);
		EMChatManager.getInstance().logout();
		super.onDestroy();
	}
}
