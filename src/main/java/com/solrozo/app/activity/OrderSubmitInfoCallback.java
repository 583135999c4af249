/*
 * Fills OrderSubmitActivity's order confirmation screen from a pre-order detail. On success it
 * writes the route, times, tickets and money fields, picks one of three share-reward states, and
 * shows or hides the coupon row. It also attaches the listeners for binding a phone and choosing a
 * coupon, then reveals ticketInfoLayout with a slide-in. A business error still reveals and slides
 * in that layout before the base handling runs. Money fields arrive in hundredths and are shown
 * after a currency-sign prefix.
 */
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

class OrderSubmitInfoCallback extends ApiCallback<OrderDetailResponse> {
	final OrderSubmitActivity submitActivity;
	
	OrderSubmitInfoCallback(OrderSubmitActivity orderSubmitActivity, Class clazz) {
		super(clazz);
		submitActivity = orderSubmitActivity;
	}

	@Override
	public void onSuccess(OrderDetailResponse response) {
		submitActivity.startLocationText.setText(response.communityName);
		// Only the last space-separated part of busTime is shown: "A B" shows "B", and a value
		// with no space is shown whole.
		String busTimeParts[] = response.busTime.split(" ");
		submitActivity.startTimeText.setText(busTimeParts[busTimeParts.length - 1]);
		submitActivity.backLocationText.setText(response.attractionName);
		submitActivity.backTimeText.setText(response.returnTime);
		submitActivity.timeText.setText(response.day);
		StringBuffer ticketNames = new StringBuffer("");
		// With null or no tickets, ticketText keeps whatever it already shows.
		if (response.tickets != null && response.tickets.size() > 0) {
			for (int i = 0; i < response.tickets.size(); i++) {
				OrderPreTicket ticket = response.tickets.get(i);
				// Each ticket adds a comma, its name, its bought count and a unit suffix, so two
				// tickets build ",name1count1unit,name2count2unit".
				ticketNames.append(",").append(ticket.ticketName).append(ticket.boughtNum).append("\u5F20");
			}

			String tickets = ticketNames.toString();
			// drop the leading separator
			submitActivity.ticketText.setText(!TextUtils.isEmpty(tickets) ? tickets.substring(1) : tickets);
		}
		// totalFee 3000 shows as 30 and 3050 as 30.5. The balance and payFee fields below follow
		// the same rule.
		if (response.totalFee.intValue() % 100 == 0)
			submitActivity.totalPriceText.setText((new StringBuilder("\u00A5")).append(response.totalFee.intValue() / 100).toString());
		else
			submitActivity.totalPriceText.setText((new StringBuilder("\u00A5")).append(response.totalFee.intValue() / 100D).toString());
		// Without a phone, the view keeps its current text and gets a click that opens the
		// bind-phone screen. With a phone, the number is shown and no listener is attached here.
		if (TextUtils.isEmpty(response.phone)) {
			submitActivity.phoneText.setOnClickListener(new OrderSubmitBindPhoneClickListener(this));
		} else {
			submitActivity.phoneText.setText(response.phone);
		}
		// There are three states. If a reward description exists, the layout shows that text, and
		// if share data is present, Sina, WeChat circle and QZone contents are set with the same
		// title, body, link and image. Otherwise a positive shareReward shows the layout with the
		// reduced amount and hides shareRewardImage. Otherwise the layout is gone.
		if (!TextUtils.isEmpty(response.shareRewardDesc)) {
			submitActivity.shareRewardLayout.setVisibility(View.VISIBLE);
			submitActivity.shareRewardDescText.setText(response.shareRewardDesc);
			if (response.share != null) {
				UMImage shareImage = new UMImage(submitActivity.getApplicationContext(), response.share.imageUrl);
				SinaShareContent sinashareContent = new SinaShareContent();
				sinashareContent.setTitle(response.share.title);
				sinashareContent.setShareContent(response.share.content);
				sinashareContent.setTargetUrl(response.share.url);
				sinashareContent.setShareMedia(shareImage);
				submitActivity.shareService.setShareMedia(sinashareContent);
				CircleShareContent circleContent = new CircleShareContent();
				circleContent.setTitle(response.share.title);
				circleContent.setShareContent(response.share.content);
				circleContent.setShareMedia(shareImage);
				circleContent.setTargetUrl(response.share.url);
				submitActivity.shareService.setShareMedia(circleContent);
				QZoneShareContent qzoneCon = new QZoneShareContent();
				qzoneCon.setTitle(response.share.title);
				qzoneCon.setShareContent(response.share.content);
				qzoneCon.setShareMedia(shareImage);
				qzoneCon.setTargetUrl(response.share.url);
				submitActivity.shareService.setShareMedia(qzoneCon);
			}
		} else if (response.shareReward.intValue() > 0) {
			submitActivity.shareRewardLayout.setVisibility(View.VISIBLE);
			// Same hundredths rule: shareReward 200 shows as 2 and 250 as 2.5, after a fixed
			// prefix.
			if (response.shareReward.intValue() % 100 == 0)
				submitActivity.shareRewardDescText.setText((new StringBuilder("\u5206\u4EAB\u5DF2\u51CF\u00A5")).append(response.shareReward.intValue() / 100).toString());
			else
				submitActivity.shareRewardDescText.setText((new StringBuilder("\u5206\u4EAB\u5DF2\u51CF\u00A5")).append(response.shareReward.intValue() / 100D).toString());
			submitActivity.shareRewardImage.setVisibility(View.INVISIBLE);
		} else {
			submitActivity.shareRewardLayout.setVisibility(View.GONE);
		}
		// The coupon row appears only when both a selected coupon and a non-empty coupon list
		// exist. Its couponId is copied to the activity so OrderSubmitCouponClickListener can pass
		// it to the coupon screen.
		if (response.coupon != null && response.coupons != null && response.coupons.size() != 0) {
			submitActivity.couponLayout.setVisibility(View.VISIBLE);
			submitActivity.couponId = response.coupon.couponId;
			submitActivity.couponText.setText(response.coupon.desc);
			submitActivity.couponLayout.setOnClickListener(new OrderSubmitCouponClickListener(this, response));
		} else {
			submitActivity.couponLayout.setVisibility(View.GONE);
		}
		if (response.balance.intValue() % 100 == 0)
			submitActivity.accountText.setText((new StringBuilder("\u00A5")).append(response.balance.intValue() / 100).toString());
		else
			submitActivity.accountText.setText((new StringBuilder("\u00A5")).append(response.balance.intValue() / 100D).toString());
		if (response.payFee.intValue() % 100 == 0)
			submitActivity.payText.setText((new StringBuilder("\u00A5")).append(response.payFee.intValue() / 100).toString());
		else
			submitActivity.payText.setText((new StringBuilder("\u00A5")).append(response.payFee.intValue() / 100D).toString());
		submitActivity.preOrderInfoText.setText(response.preOrderInfo);
		// A remark kept on the activity is put back into the edit box. An empty one leaves the box
		// as it is.
		if (!TextUtils.isEmpty(submitActivity.remark))
			submitActivity.remarkEdit.setText(submitActivity.remark);
		// The layout is made visible before the slide-in plays, so the animation runs on a shown
		// view.
		submitActivity.ticketInfoLayout.setVisibility(View.VISIBLE);
		submitActivity.playSlideIn(submitActivity.ticketInfoLayout);
	}

	@Override
	public boolean onBusinessError(OrderDetailResponse response) {
		submitActivity.ticketInfoLayout.setVisibility(View.VISIBLE);
		submitActivity.playSlideIn(submitActivity.ticketInfoLayout);
		return super.onBusinessError(response);
	}
}
