/*
 * Confirms an order before payment. onCreate reads the tickets, start date and attraction id from
 * the Intent, binds the views and calls loadPreOrder, whose OrderDetailResponse goes to
 * OrderSubmitInfoCallback. Choosing a coupon reruns the pre-order, binding a phone updates its
 * text, and ShareListener reports a finished share to the server. The submit button sends the full
 * order with the chosen pay type to OrderSubmitPayCallback, and handlePayment dispatches to WeChat
 * or Alipay.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.OrderApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.OrderDetailResponse;
import com.solrozo.app.model.PayResultResponse;
import com.solrozo.app.model.base.OrderPreTicket;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

/**
 * 订单确认：预下单信息、优惠券、绑定手机、分享减免、支付方式与备注，提交后支付
 */
public class OrderSubmitActivity extends PayBaseActivity {

	TextView startLocationText, startTimeText, backLocationText, backTimeText, timeText;
	TextView ticketText, totalPriceText, phoneText;
	View shareRewardLayout, shareRewardImage;
	TextView shareRewardDescText;
	/**
	 * Registered with a ShareListener in onCreate, so share results arrive through that listener.
	 */
	final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	View couponLayout;
	/**
	 * Null until a coupon is picked. It is sent with both the pre-order and the final order.
	 */
	Long couponId;
	TextView couponText, accountText, payText, preOrderInfoText;
	String remark;
	EditText remarkEdit;
	View ticketInfoLayout;
	Long attractionId;
	/** 0 微信支付，1 支付宝 */
	int selectedPayType = PAY_TYPE_WECHAT;
	ArrayList<OrderPreTicket> orderTickets;
	String startDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_submit_new);
		showTitleBarWithActions(getString(R.string.app_title_order_submit), NO_RESOURCE, R.drawable.ic_custom_online, null, new OrderSubmitChatClickListener(this));
		attractionId = getIntent().getLongExtra("attractionId", -1);
		// The -1 default for a missing extra becomes null before any API call.
		if (attractionId.longValue() == -1L) {
			attractionId = null;
		}
		startDate = getIntent().getStringExtra("startDate");
		orderTickets = getIntent().getParcelableArrayListExtra("orderTickets");

		startLocationText = (TextView) findViewById(R.id.tv_order_submit_start_location);
		startTimeText = (TextView) findViewById(R.id.tv_order_submit_start_time);
		backLocationText = (TextView) findViewById(R.id.tv_order_submit_back_location);
		backTimeText = (TextView) findViewById(R.id.tv_order_submit_back_time);
		timeText = (TextView) findViewById(R.id.tv_order_submit_time);
		ticketText = (TextView) findViewById(R.id.tv_order_submit_ticket);
		totalPriceText = (TextView) findViewById(R.id.tv_order_submit_totalprice);
		phoneText = (TextView) findViewById(R.id.tv_order_submit_phone);
		shareRewardLayout = findViewById(R.id.ll_order_submit_share_reward_desc);
		shareRewardDescText = (TextView) findViewById(R.id.tv_order_submit_share_reward_desc);
		shareRewardImage = findViewById(R.id.iv_order_submit_share_reward);
		couponLayout = findViewById(R.id.ll_order_submit_coupon);
		couponText = (TextView) findViewById(R.id.tv_order_submit_coupon);
		accountText = (TextView) findViewById(R.id.tv_order_submit_account);
		payText = (TextView) findViewById(R.id.tv_order_submit_pay);
		preOrderInfoText = (TextView) findViewById(R.id.tv_order_submit_preorderinfo);
		remarkEdit = (EditText) findViewById(R.id.et_order_submit_remark);
		ticketInfoLayout = findViewById(R.id.ll_ticket_info);
		((RadioGroup) findViewById(R.id.rg_order_submit_paytype_group)).setOnCheckedChangeListener(new OrderSubmitPayTypeListener(this));
		shareService.registerListener(new ShareListener(this));
		loadPreOrder();
	}

	final void loadPreOrder() {
		// The remark field is refreshed from the edit box on every pre-order call, as well as on
		// submit.
		remark = remarkEdit.getText().toString();
		AppApplication app = (AppApplication) getApplication();
		// Sends the application's current longitude and latitude along with the tickets, date,
		// coupon and attraction.
		OrderApi.submitPreOrder(orderTickets, startDate, couponId, attractionId, app.getLongitude(), app.getLatitude(), new OrderSubmitInfoCallback(this, OrderDetailResponse.class));
	}

	final void playSlideIn(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom));
	}

	final void handlePayment() {
		// Only PAY_TYPE_WECHAT goes to WeChat; any other value uses Alipay.
		if (selectedPayType == PAY_TYPE_WECHAT) {
			payWithWechat();
		} else {
			payWithAlipay();
		}
	}

	/** 分享得减免、提交订单 */
	public void onBtnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order_submit_share:
			// Opens the share panel. The result comes back through ShareListener, not here.
			shareService.openShare(this, false);
			break;
		case R.id.btn_submit:
			remark = remarkEdit.getText().toString();
			AppApplication app = (AppApplication) getApplication();
			// The remark is read again just before sending, so the latest text goes with the order
			// and the pay type chosen in the radio group.
			OrderApi.submitOrder(orderTickets, orderId, couponId, attractionId, app.getLongitude(), app.getLatitude(), startDate, selectedPayType, remark, new OrderSubmitPayCallback(this, PayResultResponse.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored before data is read.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request 4 returns a phone number, which replaces the phone text and clears its click
		// listener. Request 5 returns a coupon id.
		if (requestCode == 4) {
			phoneText.setText(data.getStringExtra("phone"));
			phoneText.setOnClickListener(null);
		} else if (requestCode == 5) {
			couponId = data.getLongExtra("couponId", -1);
			// A new coupon changes the price, so the pre-order is requested again.
			loadPreOrder();
		}
	}

	/**
	 * 分享结果：分享完成后通知服务器，再刷新预下单以享受减免
	 */
	static class ShareListener implements com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener {
		/**
		 * Held explicitly because this nested class is static and has no outer instance.
		 */
		final OrderSubmitActivity submitActivity;

		ShareListener(OrderSubmitActivity activity) {
			submitActivity = activity;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int eCode, com.umeng.socialize.bean.SocializeEntity entity) {
			// Reports the platform name and a success flag: 1 only when eCode is 200, and 0
			// otherwise. The callback is given this listener.
			OrderApi.shareProduct(submitActivity.attractionId, platform.toString(), eCode == 200 ? 1 : 0, new OrderSubmitRefreshCallback(this, BaseResponse.class));
		}
	}
}
