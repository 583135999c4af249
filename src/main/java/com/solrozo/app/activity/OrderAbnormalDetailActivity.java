/*
 * Shows an abnormal order's details by reusing OrderDetailActivity with its own layout, status
 * value 22 and a title bar that uses OrderAbnormalHomeClickListener. Its action button opens
 * OrderAbnormalActivity for the same order, and the back key leads to MainActivity.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solrozo.app.R;

public class OrderAbnormalDetailActivity extends OrderDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_abnormal_detail);
		orderStatus = 22;
		initTitleBar();
		initViews();
		// Called after initTitleBar and initViews so that this title and click listener are the
		// last ones applied.
		showTitleBar(POSITION_LEFT,
				getResources().getString(R.string.app_title_order_detail),
				NO_RESOURCE, new OrderAbnormalHomeClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!restarted) {
			loadOrderDetail();
		}
	}

	@Override
	public void onBtnClick(View view) {
		switch (view.getId()) {
		case R.id.btn_order_detail_op:
			Intent intent = new Intent();
			intent.setClass(this.getApplicationContext(), OrderAbnormalActivity.class);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {	//当用户点击返回键时候，返回主页面
			// Only the down event starts MainActivity and is consumed; other back-key actions fall
			// through to the parent's handling.
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				Intent i = new Intent();
				i.setClass(this, MainActivity.class);
				startActivity(i);
				result = true;
			}else{
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
