/*
 * Shared payment logic for an order. It reads orderId and payType from the launch intent and
 * starts WeChat or Alipay payment through server calls whose callbacks drive the matching SDK.
 * Outcomes lead to the order detail page or the payment-failure page, with Alipay results
 * returning through payHandler.
 */
package com.solrozo.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;

import com.solrozo.app.api.AlipayOrderApi;
import com.solrozo.app.api.WxPayApi;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.model.AlipayParamsResponse;
import com.solrozo.app.model.WxPayInfoResponse;
import com.solrozo.app.utils.CommonUtils;

public class PayBaseActivity extends BaseFragmentActivity {
	public final static int PAY_TYPE_WECHAT = 0;
    public final static int PAY_TYPE_OFFLINE = 1;
    /**
     * Alipay shares the value 1 with offline payment, so payType alone cannot tell the two apart.
     */
    public final static int PAY_TYPE_ALIPAY = PAY_TYPE_OFFLINE;
    
    private final String tag = "SubmitCountOrderActivity";
    private final static int REQUEST_PAY = 1;
	
    protected Long orderId;
    protected int payType;
    
    /**
     * The handler is created while the activity is constructed on the main thread, so messages
     * posted from the Alipay worker thread are handled there.
     */
    @SuppressLint("HandlerLeak")
	protected Handler payHandler = new PayResultHandler(this);

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	Intent intent = getIntent();
		if (intent != null) {
			orderId = intent.getLongExtra("orderId", -1);
			// -1 marks a missing extra and becomes null, so orderId is null when no id was passed;
			// without an intent, payType keeps 0.
			if (orderId == -1) orderId = null;
			payType = intent.getIntExtra("payType", -1);
		}
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent = new Intent();
		switch(requestCode) {
		// Both outcomes carry orderId: RESULT_OK opens the order detail and any other code opens
		// the failure page. Other request codes start nothing.
		case REQUEST_PAY:
			intent.putExtra("orderId", orderId);
			if (resultCode == RESULT_OK) {
				intent.setClass(getApplicationContext(), OrderDetailActivity.class);
			} else {
				intent.setClass(getApplicationContext(), OrderPayFailActivity.class);
			}
			startActivity(intent);
			break;
		}
	}
	
	protected void payWithWechat() {
    	// 微信支付
		payType = PAY_TYPE_WECHAT;
    	WxPayApi.pay(orderId, CommonUtils.getLocalIpAddress(), new PayWechatCallback(this, WxPayInfoResponse.class));
	}
	
	protected void payWithAlipay() {
		payType = PAY_TYPE_ALIPAY;
		// 支付宝支付
		PackageInfo info = CommonUtils.getPackageInfo(getApplicationContext());
		// With versionName "1.0" this yields system=android^version=1.0; without package info, the
		// version part is empty.
		String ua = "system=" + "android" + "^" + "version=" + (info == null ? "" : info.versionName);
		
		AlipayOrderApi.fetchAlipayParams(orderId, ua, new PayAlipayCallback(this, AlipayParamsResponse.class));
	}
}
