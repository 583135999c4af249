package com.solrozo.app.activity;

import android.text.TextUtils;
import android.view.View;

import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.OrderDetailResponse;
import com.solrozo.app.model.base.OrderPreTicket;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;

/**
 * Fills the pre-order confirmation screen: tickets, prices, share reward, coupon, balance and pay
 * amount. All money fields are in hundredths of a yuan.
 */
class OrderSubmitInfoCallback extends ApiCallback<OrderDetailResponse> {
	final OrderSubmitActivity submitActivity;
	
	OrderSubmitInfoCallback(OrderSubmitActivity orderSubmitActivity, Class clazz) {
		super(clazz);
		submitActivity = orderSubmitActivity;
	}

	@Override
	public void onSuccess(OrderDetailResponse orderdetailresponse) {
		submitActivity.startLocationText.setText(orderdetailresponse.communityName);
		// Only the last space-separated part of busTime is shown, e.g. its time part. This assumes
		// busTime is non-null.
		String busTimeParts[] = orderdetailresponse.busTime.split(" ");
		submitActivity.startTimeText.setText(busTimeParts[busTimeParts.length - 1]);
		submitActivity.backLocationText.setText(orderdetailresponse.attractionName);
		submitActivity.backTimeText.setText(orderdetailresponse.returnTime);
		submitActivity.timeText.setText(orderdetailresponse.day);
		StringBuffer stringbuffer = new StringBuffer("");
		if (orderdetailresponse.tickets != null && orderdetailresponse.tickets.size() > 0) {
			for (int i = 0; i < orderdetailresponse.tickets.size(); i++) {
				OrderPreTicket ticket = orderdetailresponse.tickets.get(i);
				// Each ticket is prefixed with a comma. The leading comma is removed below, e.g.
				// ",A2张,B1张" becomes "A2张,B1张".
				stringbuffer.append(",").append(ticket.ticketName).append(ticket.boughtNum).append("\u5F20");
			}

			String tickets = stringbuffer.toString();
			// drop the leading separator
			submitActivity.ticketText.setText(!TextUtils.isEmpty(tickets) ? tickets.substring(1) : tickets);
		}
		// 3000 shows "¥30" and 3050 shows "¥30.5".
		if (orderdetailresponse.totalFee.intValue() % 100 == 0)
			submitActivity.totalPriceText.setText((new StringBuilder("\u00A5")).append(orderdetailresponse.totalFee.intValue() / 100).toString());
		else
			submitActivity.totalPriceText.setText((new StringBuilder("\u00A5")).append(orderdetailresponse.totalFee.intValue() / 100D).toString());
		// With no phone, the field becomes a button to bind one. The result comes back with
		// request code 4.
		if (TextUtils.isEmpty(orderdetailresponse.phone)) {
			submitActivity.phoneText.setOnClickListener(new OrderSubmitBindPhoneClickListener(this));
		} else {
			submitActivity.phoneText.setText(orderdetailresponse.phone);
		}
		// A share description takes priority over a numeric shareReward. The share content is
		// registered only when a share object is present.
		if (!TextUtils.isEmpty(orderdetailresponse.shareRewardDesc)) {
			submitActivity.shareRewardLayout.setVisibility(View.VISIBLE);
			submitActivity.shareRewardDescText.setText(orderdetailresponse.shareRewardDesc);
			if (orderdetailresponse.share != null) {
				// One image object is reused for the Sina, WeChat Circle and QZone contents.
				UMImage umimage = new UMImage(submitActivity.getApplicationContext(), orderdetailresponse.share.imageUrl);
				SinaShareContent sinashareContent = new SinaShareContent();
				sinashareContent.setTitle(orderdetailresponse.share.title);
				sinashareContent.setShareContent(orderdetailresponse.share.content);
				sinashareContent.setTargetUrl(orderdetailresponse.share.url);
				sinashareContent.setShareMedia(umimage);
				submitActivity.shareService.setShareMedia(sinashareContent);
				CircleShareContent circlesharecontent = new CircleShareContent();
				circlesharecontent.setTitle(orderdetailresponse.share.title);
				circlesharecontent.setShareContent(orderdetailresponse.share.content);
				circlesharecontent.setShareMedia(umimage);
				circlesharecontent.setTargetUrl(orderdetailresponse.share.url);
				submitActivity.shareService.setShareMedia(circlesharecontent);
				QZoneShareContent qzoneCon = new QZoneShareContent();
				qzoneCon.setTitle(orderdetailresponse.share.title);
				qzoneCon.setShareContent(orderdetailresponse.share.content);
				qzoneCon.setShareMedia(umimage);
				qzoneCon.setTargetUrl(orderdetailresponse.share.url);
				submitActivity.shareService.setShareMedia(qzoneCon);
			}
		} else if (orderdetailresponse.shareReward.intValue() > 0) {
			submitActivity.shareRewardLayout.setVisibility(View.VISIBLE);
			if (orderdetailresponse.shareReward.intValue() % 100 == 0)
				submitActivity.shareRewardDescText.setText((new StringBuilder("\u5206\u4EAB\u5DF2\u51CF\u00A5")).append(orderdetailresponse.shareReward.intValue() / 100).toString());
			else
				submitActivity.shareRewardDescText.setText((new StringBuilder("\u5206\u4EAB\u5DF2\u51CF\u00A5")).append(orderdetailresponse.shareReward.intValue() / 100D).toString());
			submitActivity.shareRewardImage.setVisibility(View.INVISIBLE);
		} else {
			// With no description and no positive reward, the section is removed (GONE).
			submitActivity.shareRewardLayout.setVisibility(View.GONE);
		}
		// The coupon row needs both a selected coupon and a non-empty list to choose from.
		if (orderdetailresponse.coupon != null && orderdetailresponse.coupons != null && orderdetailresponse.coupons.size() != 0) {
			submitActivity.couponLayout.setVisibility(View.VISIBLE);
			// couponId is overwritten on every load, which resets any local choice to the server's
			// current one.
			submitActivity.couponId = orderdetailresponse.coupon.couponId;
			submitActivity.couponText.setText(orderdetailresponse.coupon.desc);
			submitActivity.couponLayout.setOnClickListener(new OrderSubmitCouponClickListener(this, orderdetailresponse));
		} else {
			submitActivity.couponLayout.setVisibility(View.GONE);
		}
		if (orderdetailresponse.balance.intValue() % 100 == 0)
			submitActivity.accountText.setText((new StringBuilder("\u00A5")).append(orderdetailresponse.balance.intValue() / 100).toString());
		else
			submitActivity.accountText.setText((new StringBuilder("\u00A5")).append(orderdetailresponse.balance.intValue() / 100D).toString());
		if (orderdetailresponse.payFee.intValue() % 100 == 0)
			submitActivity.payText.setText((new StringBuilder("\u00A5")).append(orderdetailresponse.payFee.intValue() / 100).toString());
		else
			submitActivity.payText.setText((new StringBuilder("\u00A5")).append(orderdetailresponse.payFee.intValue() / 100D).toString());
		submitActivity.preOrderInfoText.setText(orderdetailresponse.preOrderInfo);
		// A remark typed earlier is restored after a reload.
		if (!TextUtils.isEmpty(submitActivity.remark))
			submitActivity.remarkEdit.setText(submitActivity.remark);
		submitActivity.ticketInfoLayout.setVisibility(View.VISIBLE);
		submitActivity.playSlideIn(submitActivity.ticketInfoLayout);
	}

	@Override
	public boolean onBusinessError(OrderDetailResponse orderdetailresponse) {
		// The panel still slides in when the result is pre-handled, so the layout never stays
		// hidden.
		submitActivity.ticketInfoLayout.setVisibility(View.VISIBLE);
		submitActivity.playSlideIn(submitActivity.ticketInfoLayout);
		return super.onBusinessError(orderdetailresponse);
	}
}
