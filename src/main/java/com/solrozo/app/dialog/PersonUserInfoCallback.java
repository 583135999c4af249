/*
 * Fills the person page from the user summary reply: a gender icon beside the nickname, ticket and
 * balance counts on a second, coloured line under their labels, the coupon count and the header
 * image. Success and business errors put the content layout into status 2, the fragment's content
 * state, while network failure sets status 4.
 */
package com.solrozo.app.dialog;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.model.UserProfileResponse;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.utils.PrefsUtil;

class PersonUserInfoCallback extends ApiCallback<UserProfileResponse> {

	final PersonPageFragment owner;

	PersonUserInfoCallback(PersonPageFragment owner, Class clz) {
		super(clz);
		this.owner = owner;
	}

	@Override
	public void onSuccess(UserProfileResponse t) {
		super.onSuccess(t);
		owner.contentLayout.setStatus(2);

		owner.userInfo = t.body;
		// A null sex leaves the name without an icon; 0, 1 and 2 pick the man, woman and secret
		// drawables.
		if (owner.userInfo.sex != null) {
			Drawable sex = null;
			if (owner.userInfo.sex == 0) {
				sex = context.getResources().getDrawable(
						R.drawable.ic_sex_man);
			} else if (owner.userInfo.sex == 1) {
				sex = context.getResources().getDrawable(
						R.drawable.ic_sex_woman);
			} else if (owner.userInfo.sex == 2) {
				sex = context.getResources().getDrawable(
						R.drawable.ic_sex_secret);
			}

			// setCompoundDrawables draws with the bounds a drawable already has, so they are set
			// to its minimum size first.
			sex.setBounds(0, 0, sex.getMinimumWidth(),
					sex.getMinimumHeight());

			// 四个参数对应的就是左上右下四个位置啦,那个位置不需要就填null啦
			owner.nameText.setCompoundDrawables(sex, null, null, null);
		}

		owner.nameText.setText(owner.userInfo.nickname);

		String ticketString = owner.getResources().getString(
				R.string.person_label_tickets);

		// The span runs from the end of the label to the end of the text, so only the newline and
		// the number are coloured.
		SpannableString span_ticket = new SpannableString(ticketString
				+ "\n" + owner.userInfo.voucherNum);
		span_ticket
				.setSpan(
						new ForegroundColorSpan(owner.getResources()
								.getColor(R.color.app_d)),
						ticketString.length(), span_ticket.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		owner.ticketsText.setText(span_ticket);

		String balanceString = owner.getResources().getString(
				R.string.person_label_balance);

		SpannableString span_balance;

		// Values that divide by 100 evenly take the first branch and show no fractional part;
		// otherwise dividing by 100.0 keeps it, so 1550 shows as 15.5.
		if (owner.userInfo.balance % 100 == 0) {
			span_balance = new SpannableString(balanceString
					+ "\n" + (owner.userInfo.balance / 100));
			span_balance
					.setSpan(
							new ForegroundColorSpan(owner.getResources()
									.getColor(R.color.app_d)),
							balanceString.length(), span_balance.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		} else {
			span_balance = new SpannableString(balanceString
					+ "\n" + (owner.userInfo.balance / 100.0));
			span_balance
					.setSpan(
							new ForegroundColorSpan(owner.getResources()
									.getColor(R.color.app_d)),
							balanceString.length(), span_balance.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		owner.balanceText.setText(span_balance);

		owner.couponText.setText(owner.userInfo.couponNum + "");

		BitmapHelper.display(owner.headerImage, owner.userInfo.headImg);
		// The header image URL is also saved under user_header in preferences.
		PrefsUtil.putString(context, "user_header", owner.userInfo.headImg);
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		super.onFailure(exception, msg);
		owner.contentLayout.setStatus(4);
	}

	@Override
	public boolean onBusinessError(UserProfileResponse t) {
		LogUtils.d("wwwwwwwww Error");
		owner.contentLayout.setStatus(2);
		return super.onBusinessError(t);
	}
}
