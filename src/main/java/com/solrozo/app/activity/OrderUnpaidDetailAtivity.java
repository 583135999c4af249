/*
 * Pays an unpaid order through WeChat or Alipay and closes on the outcome. onBtnClick dispatches
 * on the inherited field F: 0 takes the WeChat path, 1 the Alipay path, and any other value does
 * nothing. The WeChat path requests pay parameters for c_4, fills a PayReq from the response and
 * hands it to the WeChat SDK. The Alipay path sends an android/version string and passes the
 * returned alipayParam to the secure payer. The handler field then receives the result code and
 * sets the activity result or shows a dialog.
 */
package com.solrozo.app.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solrozo.app.R;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.bean.AliPayParamsBean;
import com.solrozo.app.bean.HttpBean;
import com.solrozo.app.bean.WXPayBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 
 * 待支付的订单详情页面
 */
public class OrderUnpaidDetailAtivity extends n
{

	private final String tag = "OrderUnpayDetailAtivity";
	/**
	 * These two values double as result codes: the handler sets result 1 on success and 0 on
	 * failure, and 0 also marks the WeChat channel in F.
	 */
	private final int defaultMode = 1;
	private final int alternateMode = 0;
	/**
	 * Copied into the inherited field a in onCreate, before a() and b() run.
	 */
	private static final int unusedFlag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_unpaid_detail);
		this.a = unusedFlag;
		this.a();
		this.b();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		if (!I)
		{
			c();
		}
	}
	
	public void onBtnClick(View view)
	{
		 pay();
	}
	
	private void pay()
	{
		// alternateMode is 0, so F == 0 selects WeChat and F == 1 selects Alipay. Any other F
		// leaves the button with no effect.
		if (F == alternateMode)
		{
			payWeChat();
		} else if (F == 1)
		{
			payAlternate();
		}
	}
	
	/** 使用微信API支付 */
	protected void payWeChat()
	{
		com.solrozo.app.e.l.b(tag, "===ip:" + com.solrozo.app.e.c.c());
		com.solrozo.app.e.l.b(tag, "===微信支付参数：orderId:" + c_4);
		// F is pinned to the WeChat channel even when this protected method is called directly
		// rather than through pay().
		F = alternateMode;
		// c_4 is the value logged above as orderId, and e.c.c() supplies the value logged as ip.
		com.solrozo.app.d.k.a(AppApplication.b_3, AppApplication.d, AppApplication.c, c_4, com.solrozo.app.e.c.c(),
				new OnHttpCompleteListener(OrderUnpaidDetailAtivity.this)
				{
					@Override
					public void onComplete(HttpBean result)
					{
						WXPayBean wxPayBean = (WXPayBean) result;
						switch (wxPayBean.header.status)
						{
						case WXPayBean.Header.STATUS_SUCCESS:
							// The literal Sign=WXPay is cut from the server's package string
							// before it is copied into packageValue. A value without that text
							// passes through unchanged.
							wxPayBean.body.packageStr = wxPayBean.body.packageStr.replace("Sign=WXPay", "");
							IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderUnpaidDetailAtivity.this, null);
							// 将该app注册到微信
							msgApi.registerApp(getResources().getString(R.string.wx_appid));
							PayReq req = new PayReq();
							req.appId = wxPayBean.body.appid;
							req.partnerId = wxPayBean.body.partnerid;
							req.prepayId = wxPayBean.body.prepayid;
							req.nonceStr = wxPayBean.body.noncestr;
							req.timeStamp = wxPayBean.body.timestamp;
							req.packageValue = wxPayBean.body.packageStr;
							req.sign = wxPayBean.body.sign;
							req.extData = "app data"; // optional
							// When sendReq returns true the screen finishes. On false it stays
							// open, and only the log line records the failure.
							boolean suc = msgApi.sendReq(req);
							com.solrozo.app.e.l.b(tag, "sendReqMsg->" + suc);
							if (suc)
							{
								finish();
							}
							break;
						default:
							// A non-success status shows the header's int code and leaves the
							// screen open.
							OrderUnpaidDetailAtivity.this.showToast(wxPayBean.header.code);
							break;
						}
					}
				});
	}

	/** 使用支付宝支付 */
	protected void payAlternate()
	{
		F = 1;
		PackageInfo pi = com.solrozo.app.e.c.d(getApplicationContext());
		// The value is system=android^version= followed by versionName. When e.c.d returns null,
		// nothing follows the equals sign.
		String param = "system=android^version=" + (pi == null ? "" : pi.versionName);
		com.solrozo.app.d.a_2.a(AppApplication.b_3, AppApplication.d, AppApplication.c, c_4, param,
				new OnHttpCompleteListener(OrderUnpaidDetailAtivity.this)
				{
					@SuppressLint("DefaultLocale")
					public void onComplete(HttpBean result)
					{
						AliPayParamsBean aliPayBean = (AliPayParamsBean) result;
						switch (aliPayBean.header.status)
						{
						case AliPayParamsBean.Header.STATUS_SUCCESS:
							pay(aliPayBean.body.alipayParam);
							break;
						default:
							showToast(aliPayBean.header.code);
							break;
						}
					}

					// This private pay(String) belongs to the anonymous listener and shadows the
					// activity's pay(). The call in the success case therefore reaches this
					// method, not the channel dispatcher.
					private void pay(String orderInfo)
					{
						IAlixPay payEngine = new IAlixPay(OrderUnpaidDetailAtivity.this);
						MobileSecurePayer mypay = payEngine.getMobileSecurePayer();
						// The activity's handler is passed in as the callback, and its
						// handleMessage reads the outcome from msg.what.
						mypay.pay(orderInfo, handler, mypay.getPayHandler(), App.gIsPortrait);
					}
				});

	}
	
	// 支付宝支付结果的响应方法
	// 0表示失败 1表示成功 -1表示处理中
	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// While mBusy is true, every message is dropped, success included, so no result is set
			// and the screen stays open.
			if (App.getApp().mBusy)
				return;
			int retVal = msg.what;
			// 0表示失败
			if (retVal == 0)
			{
				// On failure, a dialog is requested and the activity then finishes at once with
				// result 0.
				OrderUnpaidDetailAtivity.this.showDialog(getResources().getString(R.string.tips), "支付失败");
				OrderUnpaidDetailAtivity.this.setResult(alternateMode);
				OrderUnpaidDetailAtivity.this.finish();
			} else if (retVal == 1)
			{
				// On success, result 1 is set and the activity finishes with no dialog.
				OrderUnpaidDetailAtivity.this.setResult(defaultMode);
				OrderUnpaidDetailAtivity.this.finish();
			} else if (retVal == -1)
			{
				// A value of -1 only shows a dialog and keeps the screen open with no result set.
				// Codes other than 0, 1 and -1 are ignored.
				OrderUnpaidDetailAtivity.this.showDialog(getResources().getString(R.string.tips), "支付处理中");
			}
		}
	};
}
