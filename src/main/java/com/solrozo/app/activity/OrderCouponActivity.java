/*
 * Lists the coupons usable for an order and returns the tapped one to the caller. onCreate reads
 * totalFee, the current couponId and attractionId from the intent. onStart loads coupons through
 * OrderApi into couponCallback, and CouponAdapter renders the shared coupons list, highlighting
 * the row whose id matches couponId. Tapping a row finishes with RESULT_OK and that coupon's id,
 * while the button sends a typed coupon code to UserApi.checkCoupon.
 */
package com.solrozo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.ApiCallback;
import com.solrozo.app.api.OrderApi;
import com.solrozo.app.api.UserApi;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.CouponListResponse;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.base.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 优惠券列表
 */
public class OrderCouponActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private final String TAG = "OrderCouponActivity";
	ListView couponList;
	CouponAdapter adapter;
	private int totalFee;
	private Long couponId, attractionId;
	private EditText couponSnEdit;
	/**
	 * The adapter and onItemClick both index this list by row position, so it must hold what the
	 * adapter last displayed.
	 */
	List<Coupon> coupons = new ArrayList<>();
	/**
	 * Created along with the activity and reused by every loadCoupons call.
	 */
	private ApiCallback<CouponListResponse> couponCallback = new OrderCouponListCallback(this, CouponListResponse.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_coupon);
		totalFee = getIntent().getIntExtra("totalFee", 0);
		// Unlike attractionId, a missing couponId stays -1 instead of becoming null, so the equals
		// call in getView has a non-null receiver and matches no row unless a coupon's id is -1.
		couponId = getIntent().getLongExtra("couponId", -1);
		attractionId = getIntent().getLongExtra("attractionId", -1);
		// -1 means no attraction was passed, and null is then sent to getUsableCoupons.
		if(attractionId.longValue() == -1){
			attractionId = null;
		}
		initTitleBar();
	}

	/**
	 * 初始化应用程序标题栏
	 */
	private void initTitleBar() {
		showTitleBar(POSITION_LEFT,
				getResources().getString(R.string.app_title_person_coupon),
				NO_RESOURCE, null);
		couponSnEdit = (EditText) findViewById(R.id.et_coupon_sn);
		couponList = (ListView) findViewById(R.id.lv_person_coupon);
		adapter = new CouponAdapter();
		couponList.setAdapter(adapter);
		couponList.setOnItemClickListener(this);
	}

	class CouponAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as empty, giving zero rows.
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
			ViewHolder holder;
			// Inflates the row and caches its four text views in a ViewHolder only for new rows;
			// recycled rows reuse the holder stored in the view's tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(OrderCouponActivity.this).inflate(R.layout.item_person_coupon, null);
				holder = new ViewHolder();
				holder.valueView = (TextView) convertView.findViewById(R.id.tv_person_coupon_value);
				holder.descView = (TextView) convertView.findViewById(R.id.tv_person_coupon_desc);
				holder.obtainView = (TextView) convertView.findViewById(R.id.tv_person_coupon_obtain);
				holder.validView = (TextView) convertView.findViewById(R.id.tv_person_coupon_valid);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Coupon coupon = coupons.get(position);
			// The background is set on every call, not only for new views, so a recycled row never
			// keeps the highlight of the coupon it showed before.
			if(couponId.equals(coupon.couponId)){
				convertView.setBackgroundResource(R.drawable.bg_coupon_sel);
			}else{
				convertView.setBackgroundResource(R.drawable.bg_coupon);
			}
			String value = coupon.value;
			String desc = coupon.desc;
			String obtain =  coupon.obtainSource;
			// Built from validStartDay and validEndDay, with fixed text placed between them and
			// after them.
			String valid =  coupon.validStartDay + " 至 " +  coupon.validEndDay + "有效";

			holder.valueView.setText(value);
			holder.descView.setText(desc);
			holder.obtainView.setText(obtain);
			holder.validView.setText(valid);

			holder.couponId = coupon.couponId;
			return convertView;
		}

		public class ViewHolder {
			public TextView valueView;
			public TextView descView;
			public TextView obtainView;
			public TextView validView;
			public Long couponId;
		}
	}

	final void loadCoupons(){
		OrderApi.getUsableCoupons(attractionId, totalFee, couponCallback);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!restarted) {
			loadCoupons();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Coupon coupon = coupons.get(position);
		// The caller receives the chosen coupon's id under the couponId extra, the same key it
		// sent in.
		intent.putExtra("couponId", coupon.couponId);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	public void onBtnClick(View v){
		String sn = couponSnEdit.getText().toString();
		// An empty code sends nothing; otherwise the result goes to OrderCouponCallback as a
		// BaseResponse.
		if(!TextUtils.isEmpty(sn)){
			UserApi.checkCoupon(sn, new OrderCouponCallback(this, BaseResponse.class));
		}
	}
}
