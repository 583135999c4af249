/*
 * Runs the blocking Alipay pay call on a worker thread and sends its result string to the paying
 * activity's payHandler as message 1, which PayResultHandler turns into the next page on the main
 * thread.
 */
package com.solrozo.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

	final PayAlipayCallback callback;
	final String orderString;
	
	AlipayPayRunnable(PayAlipayCallback payCallback, String orderString) {
		callback = payCallback;
		this.orderString = orderString;
	}
	
	@Override
	public void run() {  
        // 构造PayTask 对象  
        PayTask alipay = new PayTask(callback.payActivity);  
        // 调用支付接口，获取支付结果  
        String result = alipay.pay(orderString);  
          
        Message msg = new Message();  
        msg.what = 1;  
        msg.obj = result;  
        callback.payActivity.payHandler.sendMessage(msg);  
    } 

}
