/*
 * Lets the user choose how to handle an abnormal order and then acts on that choice. onCreate
 * reads the order id, caches colours and padding, binds views in initTitleBar and requests page
 * details through StrangePointApi. Tapping an option row stores KIND_A, KIND_B or KIND_C in
 * selectedOption and restyles all three rows through updateOptionView. The submit button reads the
 * same selectedOption: it opens OrderInfoFillActivity for A or B, or requests a refund for C.
 * refreshTips fetches tips through TipApi.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.api.StrangePointApi;
import com.solrozo.app.api.TipApi;
import com.solrozo.app.base.BaseFragmentActivity;
import com.solrozo.app.model.BaseResponse;
import com.solrozo.app.model.TipListResponse;
import com.solrozo.app.model.RefundRuleResponse;
import com.solrozo.app.view.ListViewForScrollView;

public class OrderAbnormalActivity extends BaseFragmentActivity{

	ArrayAdapter adapter;
	TextView couponValueView, couponDescView;
	TextView couponObtainView, couponValidView;
	LinearLayout optionLayoutA,optionLayoutB, optionLayoutC;
	private ImageView dotA, dotB, dotC;
	private LinearLayout contentA, contentB, contentC;
	private TextView titleA, titleB, titleC;
	private TextView descA, descB, descC;
	private Button submitButton;
	/**
	 * -1 means nothing is chosen yet, so no switch case matches: the button does nothing and the
	 * rows get only their padding.
	 */
	int selectedOption = -1;
	int selectedColor, normalColor;
	int doublePadding, padding;
	Long orderId;
	ListViewForScrollView abnormalList;
	private final int KIND_A = 0;
	private final int KIND_B = 1;
	private final int KIND_C = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_abnormal);
		// getLongExtra returns -1 when the caller passed no orderId, and that sentinel is turned
		// into null just below, so loadOrder and onBtnClick receive null for a missing order.
		orderId = getIntent().getLongExtra("orderId", -1);
		if(orderId.longValue() == -1L){
			orderId = null;
		}
		selectedColor = getResources().getColor(R.color.app_a);
		normalColor = getResources().getColor(R.color.app_d);
		// Converts 4dp to pixels for the current screen; at a density of 2.0 this gives padding 8
		// px and doublePadding 16 px, used as the vertical and horizontal padding of the option
		// content boxes.
		padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				4, getResources().getDisplayMetrics());
		doublePadding = padding * 2;
		// Besides the title bar, initTitleBar binds every view field, so it must run before
		// updateOptionView touches them.
		initTitleBar();
		loadOrder();
	}

	/**
	 * 初始化应用程序标题栏
	 */
	private void initTitleBar() {
		showTitleBar(POSITION_LEFT,
				getResources().getString(R.string.app_title_order_abnormal),
				NO_RESOURCE, null);
		abnormalList = (ListViewForScrollView) findViewById(R.id.lvfsv_order_abnormal);
		couponValueView = (TextView) findViewById(R.id.tv_person_coupon_value);
		couponDescView = (TextView) findViewById(R.id.tv_person_coupon_desc);
		couponObtainView= (TextView) findViewById(R.id.tv_person_coupon_obtain);
		couponValidView = (TextView) findViewById(R.id.tv_person_coupon_valid);
		optionLayoutA = (LinearLayout) findViewById(R.id.ll_order_abnormal_a);
		optionLayoutB = (LinearLayout) findViewById(R.id.ll_order_abnormal_b);
		optionLayoutC = (LinearLayout) findViewById(R.id.ll_order_abnormal_c);
		dotA = (ImageView) findViewById(R.id.iv_order_abnormal_a);
		dotB = (ImageView) findViewById(R.id.iv_order_abnormal_b);
		dotC = (ImageView) findViewById(R.id.iv_order_abnormal_c);
		contentA = (LinearLayout) findViewById(R.id.ll_order_abnormal_content_a);
		contentB = (LinearLayout) findViewById(R.id.ll_order_abnormal_content_b);
		contentC = (LinearLayout) findViewById(R.id.ll_order_abnormal_content_c);
		titleA = (TextView) findViewById(R.id.tv_order_abnormal_title_a);
		titleB = (TextView) findViewById(R.id.tv_order_abnormal_title_b);
		titleC = (TextView) findViewById(R.id.tv_order_abnormal_title_c);
		descA = (TextView) findViewById(R.id.tv_order_abnormal_desc_a);
		descB = (TextView) findViewById(R.id.tv_order_abnormal_desc_b);
		descC = (TextView) findViewById(R.id.tv_order_abnormal_desc_c);
		submitButton = (Button) findViewById(R.id.btn_submit);
	}

	/**
	 * 拉取订单信息
	 */
	private void loadOrder(){
		// orderId may be null here when no id was passed in; the response is parsed as
		// RefundRuleResponse and handled by OrderAbnormalTipCallback, which is given this
		// activity.
		StrangePointApi.getPageDetail(orderId, new OrderAbnormalTipCallback(this, RefundRuleResponse.class));
	}

	/**
	 * Receives the tapped row; an unknown view id keeps the earlier selection, but the rows are
	 * still restyled from it.
	 */
	public void onAbnormalSelected(View view){
		switch (view.getId()){
			case R.id.ll_order_abnormal_a:
				selectedOption = KIND_A;
				break;
			case R.id.ll_order_abnormal_b:
				selectedOption = KIND_B;
				break;
			case R.id.ll_order_abnormal_c:
				selectedOption = KIND_C;
				break;
			default:
				break;
		}
		updateOptionView();
	}

	/**
	 * 根据选项更新
	 */
	final void updateOptionView(){
		// Each case highlights one row with a red dot, the selection background and selectedColor
		// text, and greys the other two; option C labels the button confirm because it submits at
		// once, while A and B say next.
		switch (selectedOption){
			case KIND_A:
				dotA.setImageResource(R.drawable.dot_8dp_red);
				dotB.setImageResource(R.drawable.dot_8dp_gray);
				dotC.setImageResource(R.drawable.dot_8dp_gray);
				contentA.setBackgroundResource(R.drawable.bg_info_sel_xml);
				contentB.setBackgroundDrawable(null);
				contentC.setBackgroundDrawable(null);
				titleA.setTextColor(selectedColor);
				titleB.setTextColor(normalColor);
				titleC.setTextColor(normalColor);
				descA.setTextColor(selectedColor);
				descB.setTextColor(normalColor);
				descC.setTextColor(normalColor);
				submitButton.setText(getString(R.string.app_btn_next));
				break;
			case KIND_B:
				dotA.setImageResource(R.drawable.dot_8dp_gray);
				dotB.setImageResource(R.drawable.dot_8dp_red);
				dotC.setImageResource(R.drawable.dot_8dp_gray);
				contentA.setBackgroundDrawable(null);
				contentB.setBackgroundResource(R.drawable.bg_info_sel_xml);
				contentC.setBackgroundDrawable(null);
				titleA.setTextColor(normalColor);
				titleB.setTextColor(selectedColor);
				titleC.setTextColor(normalColor);
				descA.setTextColor(normalColor);
				descB.setTextColor(selectedColor);
				descC.setTextColor(normalColor);
				submitButton.setText(getString(R.string.app_btn_next));
				break;
			case KIND_C:
				dotA.setImageResource(R.drawable.dot_8dp_gray);
				dotB.setImageResource(R.drawable.dot_8dp_gray);
				dotC.setImageResource(R.drawable.dot_8dp_red);
				contentA.setBackgroundDrawable(null);
				contentB.setBackgroundDrawable(null);
				contentC.setBackgroundResource(R.drawable.bg_info_sel_xml);
				titleA.setTextColor(normalColor);
				titleB.setTextColor(normalColor);
				titleC.setTextColor(selectedColor);
				descA.setTextColor(normalColor);
				descB.setTextColor(normalColor);
				descC.setTextColor(selectedColor);
				submitButton.setText(getString(R.string.app_btn_confirm));
				break;
		}
		// Padding is reapplied after the switch because setBackgroundResource can replace a view's
		// padding with the drawable's padding; resetting all three keeps the boxes the same size
		// whichever one is selected.
		contentA.setPadding(doublePadding, padding, doublePadding, padding);
		contentB.setPadding(doublePadding, padding, doublePadding, padding);
		contentC.setPadding(doublePadding, padding, doublePadding, padding);
	}

	public void onBtnClick(View view){
		// A and B both open OrderInfoFillActivity with the same orderId and differ only in the
		// type extra, 2 for A and 1 for B; C sends the refund request with no further screen.
		switch (selectedOption){
			case KIND_A:
				Intent intentA = new Intent();
				intentA.setClass(this, OrderInfoFillActivity.class);
				intentA.putExtra("type", 2);
				intentA.putExtra("orderId", orderId);
				startActivity(intentA);
				break;
			case KIND_B:
				Intent intentB = new Intent();
				intentB.setClass(this, OrderInfoFillActivity.class);
				intentB.putExtra("type", 1);
				intentB.putExtra("orderId", orderId);
				startActivity(intentB);
				break;
			case KIND_C:
				StrangePointApi.refund(orderId, new OrderAbnormalSubmitCallback(this, BaseResponse.class));
				break;
		}
	}


	/**
	 * Sends no order id; the TipListResponse goes to OrderAbnormalDataCallback, which receives
	 * this activity.
	 */
	final void refreshTips(){
		TipApi.findTips(new OrderAbnormalDataCallback(this, TipListResponse.class));
	}

}
