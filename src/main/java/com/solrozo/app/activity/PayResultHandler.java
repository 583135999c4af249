/*
 * Turns an Alipay result message into navigation on the main thread. Status 9000 opens the order
 * detail and any other status opens the payment-failure page. Event 3 is posted after every
 * message, whatever its code.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solrozo.app.alipay.AlipayResult;

import de.greenrobot.event.EventBus;

class PayResultHandler extends Handler {

	final PayBaseActivity payActivity;
	
	PayResultHandler(PayBaseActivity activity) {
		super();
		
		payActivity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {  
		case 1: { 
			// 支付宝支付
		    AlipayResult result = new AlipayResult((String) msg.obj);  
		    result.getResult();  
		    final String resultStatus = result.getResultStatus();  
		    
		    // TextUtils.equals also accepts a null status, which lands in the failure branch.
		    if (TextUtils.equals(resultStatus, "9000")) { // 支付成功  
		        Intent intent = new Intent();
				intent.putExtra("orderId", payActivity.orderId);
				intent.putExtra("flag", true);
		        intent.setClass(payActivity, OrderDetailActivity.class);
				payActivity.startActivity(intent);
		    } else { 
	        	Intent intent = new Intent();
	        	intent.setClass(payActivity, OrderPayFailActivity.class);
	        	// If a failure page is already in the task, the pages above it are closed; payType
	        	// travels with the order id.
	        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("orderId", payActivity.orderId);
				intent.putExtra("payType", payActivity.payType);
				payActivity.startActivity(intent);
		    }  
		    break;  
		}  
		default:  
		    break;  
		}
		
		EventBus.getDefault().post(3);
	}

}
