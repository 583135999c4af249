// Stand-in for the WeChat SDK's WXAPIFactory. Its WeChat counts as installed but pays nothing:
// sendReq reports the request not sent (false), unless a test called payNext() first, which lets
// the next request through (true). The last request is kept for tests to read.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	private static boolean payNext;
	private static PayReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return true;
			}

			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(PayReq req) {
				synchronized (WXAPIFactory.class) {
					lastReq = req;
					boolean sent = payNext;
					payNext = false;
					return sent;
				}
			}
		};
	}

	/** For tests: the next sendReq goes through. */
	public static synchronized void payNext() {
		payNext = true;
	}

	public static synchronized PayReq lastReq() {
		return lastReq;
	}
}
