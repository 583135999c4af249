/*
 * Receives Baidu push callbacks. A successful bind stores the channel and user ids on
 * AppApplication and reports them to the server. Each message is wrapped in an AppPushEvent and
 * posted on the default EventBus.
 */
package com.solrozo.app.application;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.model.BaseResponse;

import de.greenrobot.event.EventBus;

/**
 * 百度推送接收：绑定后保存 channelId/pushUserId 并上报服务器；消息转为 AppPushEvent 交给 MainActivity
 */
public class AppPushEventReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String userId, String channelId) {
		// A nonzero errorCode means the bind failed, and then nothing is stored or sent.
		if (errorCode == 0) {
			AppApplication app = (AppApplication) context.getApplicationContext();
			app.setChannelId(channelId);
			app.setPushUserId(userId);
			UserApi.saveAppInfo(channelId, userId, new ApiCallback<BaseResponse>(BaseResponse.class));
		}
	}

	@Override
	public void onMessage(Context context, String message) {
		// Posted with no subscriber check, so the event reaches whatever is registered on the bus
		// at that moment.
		EventBus.getDefault().post(new AppPushEvent(message));
	}
}
