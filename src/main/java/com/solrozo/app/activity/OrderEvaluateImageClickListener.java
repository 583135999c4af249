/*
 * Opens the full-size image viewer when a review photo is tapped, passing the whole list of
 * selected image paths under "content"; which photo was tapped is not sent.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.view.View;

import com.solrozo.app.pic.BigImageActivity;

/**
 * 评价照片点击事件
 */
class OrderEvaluateImageClickListener implements View.OnClickListener {

	final OrderEvaluateActivity orderEvaluateActivity;
	
	OrderEvaluateImageClickListener(OrderEvaluateActivity activity) {
		orderEvaluateActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(orderEvaluateActivity, BigImageActivity.class);
		intent.putStringArrayListExtra("content", orderEvaluateActivity.selectedImagePaths);
		orderEvaluateActivity.startActivity(intent);
	}
}
