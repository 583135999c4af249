/*
 * Handles the server answer to posting an order review. The raw-response hook deletes the
 * compressed image copies listed on the activity, and the typed hooks add a success or failure
 * toast on top of the base ApiCallback handling.
 */
package com.solrozo.app.activity;

import android.widget.Toast;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.BaseResponse;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 提交订单评价回调
 */
class OrderEvaluateCallback extends ApiCallback<BaseResponse> {
	final OrderEvaluateActivity orderEvaluateActivity;
	
	OrderEvaluateCallback(OrderEvaluateActivity activity, Class clazz) {
		super(clazz);
		
		orderEvaluateActivity = activity;
	}
	
	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		// Runs for every answer, accepted or refused (not on a transport failure), so temporary
		// compressed uploads are removed and event 3 is posted.
		super.onSuccess(responseInfo);
		// 删除临时压缩文件
		if (orderEvaluateActivity.compressedFiles != null && orderEvaluateActivity.compressedFiles.size() > 0) {
			for (File file : orderEvaluateActivity.compressedFiles) {
				// Null entries and files that are already gone are skipped, and a failed delete is
				// ignored.
				if (file != null && file.exists()) {
					file.delete();
				}
			}
		}
		EventBus.getDefault().post(3);
	}
	
	@Override
	public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
		
		Toast.makeText(orderEvaluateActivity.getApplicationContext(), "评论发表成功！", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public boolean onBusinessError(BaseResponse response) {
		// The toast is shown before deferring, so it appears whatever the base class returns.
		Toast.makeText(orderEvaluateActivity.getApplicationContext(), "评论发表失败！", Toast.LENGTH_SHORT).show();
		return super.onBusinessError(response);
	}
}
