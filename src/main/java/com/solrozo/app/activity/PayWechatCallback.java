/*
 * Starts WeChat payment from the server's prepay data. When the WeChat app is installed and
 * supports the API, the app id is registered and a PayReq filled from the response body is sent;
 * otherwise the app_msg_wx_uninstall toast is shown.
 */
package com.solrozo.app.activity;

import android.widget.Toast;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.application.AppConstants;
import com.solrozo.app.model.WxPayInfoResponse;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class PayWechatCallback extends ApiCallback<WxPayInfoResponse> {
	
	final PayBaseActivity payActivity;

	PayWechatCallback(PayBaseActivity activity, Class clazz) {
		super(clazz);
		
		payActivity = activity;
	}
	
	@Override
	public void onSuccess(WxPayInfoResponse response) {
		super.onSuccess(response);
		// No app id is given here; registerApp supplies it just before the request.
		IWXAPI api = WXAPIFactory.createWXAPI(payActivity.getApplicationContext(), null);
		if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
			api.registerApp(AppConstants.WECHAT_APP_ID);
			PayReq request = new PayReq();
			request.appId = response.body.appid;
			request.partnerId = response.body.partnerId;
			request.prepayId = response.body.prepayId;
			request.packageValue = response.body.packageName;
			request.nonceStr = response.body.nonceStr;
			request.timeStamp = response.body.timestamp;
			request.sign = response.body.sign;
			// The payment outcome is not handled here; sendReq only hands the request to WeChat.
			api.sendReq(request);
		} else {
			Toast.makeText(payActivity, payActivity.getResources().getString(R.string.app_msg_wx_uninstall), Toast.LENGTH_SHORT).show();
		}
		
	}

}
