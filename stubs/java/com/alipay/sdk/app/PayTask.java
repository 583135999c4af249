// Stand-in for the Alipay SDK's PayTask. pay() blocks like the real one (the app calls it on a
// worker thread) and answers unpaid (status 6001, cancelled), unless a test called payNext()
// first: then it pays, tells the stub server so as Alipay's server tells the merchant's (form POST
// of out_trade_no and trade_status to System.getProperty("api.server") + "/alipay/notify"), and
// answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
	private static boolean payNext;

	/**
	 * The activity is ignored here, unlike the real PayTask, which uses it to show the payment
	 * screen.
	 */
	public PayTask(Activity activity) {
	}

	/** For tests: the next pay() pays. */
	public static synchronized void payNext() {
		payNext = true;
	}

	private static synchronized boolean takePay() {
		boolean pay = payNext;
		payNext = false;
		return pay;
	}

	public String pay(String orderInfo) {
		if (!takePay()) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
		notifyServer(orderInfo);
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}

	private static void notifyServer(String orderInfo) {
		String server = System.getProperty("api.server");
		Matcher m = Pattern.compile("(?:^|&)out_trade_no=(\"?)([^\"&]*)\\1").matcher(orderInfo);
		if (server == null || !m.find()) {
			return;
		}
		try {
			byte[] body = ("out_trade_no=" + URLEncoder.encode(URLDecoder.decode(m.group(2), "UTF-8"), "UTF-8")
					+ "&trade_status=TRADE_SUCCESS").getBytes("UTF-8");
			HttpURLConnection c = (HttpURLConnection) new URL(server + "/alipay/notify").openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
			c.getResponseCode();
			c.disconnect();
		} catch (Exception e) {
			Log.w("PayTask", "notify failed", e);
		}
	}
}
