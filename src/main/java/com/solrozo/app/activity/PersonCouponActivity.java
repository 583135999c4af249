/*
 * Lists the user's coupons and lets them redeem a coupon code. onStart asks UserApi for the list
 * through listRequest unless the inherited restarted flag is set. CouponAdapter renders the shared
 * coupons list with recycled ViewHolders. The redeem button sends a non-empty code through
 * exchangeRequest, and the rule link opens a bundled HTML page. onStop posts an IntentResult with
 * resultCode 5 on EventBus every time the screen stops.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.application.IntentResult;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.CouponListResponse;
import com.solrozo.app.model.base.Coupon;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券Activity
 * 
 */
@SuppressWarnings("deprecation")
public class PersonCouponActivity extends BaseActivity {

	private final String TAG = PersonCouponActivity.class.getSimpleName();

	/** 兑换码 */
	private EditText couponSnEdit;

	/** 优惠券列表 */
	ListView couponList;
	CouponAdapter adapter;
	/** 优惠券集合 */
	List<Coupon> coupons = new ArrayList<Coupon>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_coupon);
		initTitleBar();
	}

	private void initTitleBar() {
		showTitleBar(1, getResources().getString(
				R.string.app_title_person_coupon), -1, null);

		couponSnEdit = (EditText) findViewById(R.id.et_coupon_sn);

		couponList = (ListView) findViewById(R.id.lv_person_coupon);
		adapter = new CouponAdapter();
		couponList.setAdapter(adapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loads only when the inherited restarted flag is false, so a stop and start with the flag
		// set keeps the list already shown.
		if (!restarted) {
			loadCoupons();
		}
	}

	/** 获取优惠券列表 */
	final void loadCoupons() {
		UserApi.listCoupons(listRequest);
	}

	private ApiCallback<CouponListResponse> listRequest = new PersonCouponListCallback(this, CouponListResponse.class);

	public void onBtnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_person_coupon_rule:
			Intent intent1 = new Intent();
			intent1.setClass(PersonCouponActivity.this, AppWebViewActivity.class);
			intent1.putExtra("title", getResources().getString(
					R.string.app_title_person_coupon_rules));
			// The rules page is bundled in the app's assets, so showing it needs no network
			// request.
			intent1.putExtra("url", "file:///android_asset/couponrules.html");
			startActivity(intent1);
			break;
		case R.id.tv_person_coupon_exchange:
			String couponSn = couponSnEdit.getText().toString();
			// An empty code is ignored without any tip to the user.
			if (!TextUtils.isEmpty(couponSn)) {
				UserApi.checkCoupon(couponSn, exchangeRequest);
			}
			break;
		}
	}

	private ApiCallback<BaseResponse> exchangeRequest = new PersonCouponRefreshCallback(this, BaseResponse.class);

	@Override
	protected void onStop() {
		// Posted on every stop, whether or not anything changed, so subscribers waiting for
		// resultCode 5 are notified each time this screen leaves the foreground.
		IntentResult intentResult = new IntentResult();
		intentResult.resultCode = 5;
		EventBus.getDefault().post(intentResult);
		super.onStop();
	}

	class CouponAdapter extends BaseAdapter {

		private CouponAdapter() {
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows instead of throwing.
			return coupons == null ? 0 : coupons.size();
		}

		@Override
		public Object getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return coupons.get(position).couponId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates the row and looks up the four text views only for a new row. A recycled row
			// reuses the holder stored in its tag, which saves findViewById calls while scrolling.
			if (convertView == null) {
				convertView = LayoutInflater.from(PersonCouponActivity.this)
						.inflate(R.layout.item_person_coupon, null);
				holder = new ViewHolder();
				holder.valueView = (TextView) convertView
						.findViewById(R.id.tv_person_coupon_value);
				holder.descView = (TextView) convertView
						.findViewById(R.id.tv_person_coupon_desc);
				holder.obtainView = (TextView) convertView
						.findViewById(R.id.tv_person_coupon_obtain);
				holder.validView = (TextView) convertView
						.findViewById(R.id.tv_person_coupon_valid);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Coupon coupon = coupons.get(position);
			String value = coupon.value;
			String desc = coupon.desc;
			String obtain = coupon.obtainSource;
			// Builds the validity line as start + " 至 " + end + "有效". A null day appears as the
			// text null.
			String valid = coupon.validStartDay + " 至 " + coupon.validEndDay + "有效";

			holder.valueView.setText(value);
			holder.descView.setText(desc);
			holder.obtainView.setText(obtain);
			holder.validView.setText(valid);

			holder.couponId = coupon.couponId;

			return convertView;
		}

		public class ViewHolder {
			/** 面值 */
			public TextView valueView;
			/** 描述 */
			public TextView descView;
			/** 来源 */
			public TextView obtainView;
			/** 有效期 */
			public TextView validView;
			/** id */
			public Long couponId;
		}
	}
}
