/*
 * Shows the voucher codes of a just-paid order and routes the user onward. onCreate takes the
 * order id from AppApplication.j and wires the title button and the "more" link. onStart then
 * requests the order, and the completion callback fills the list with each voucher's codeNumber or
 * shows a toast on a non-success status. The title button and the back key open MainActivity. The
 * "more" link and onBtnClick open OrderUnusedDetailActivity with the same order id and close this
 * screen.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.bean.HttpBean;
import com.solrozo.app.bean.OrderBean;
import com.solrozo.app.bean.base.Code;
import com.solrozo.app.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/** 
 * 下单成功
 */
public class OrderPaySuccessActivity extends com.solrozo.app.c.a_2
{
	private final String tag = "OrderPaySuccessActivity";
	/** 订单ID */
	private Long orderId;

	ListViewForScrollView listView;
	/** 更多按钮 */
	TextView moreTextView;

	List<Code> codes;
	List<String> items;
	ArrayAdapter<String> adapter;

	// 页面初始化
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay_success);
		// orderId has to be set here, before onStart, because loadOrder and both detail-screen
		// intents read it.
		orderId = AppApplication.j;
		initView();
	}

	protected void onStart()
	{
		super.onStart();
		if (!I)
		{
			loadOrder();
		}
	}

	// 初始化View
	private void initView()
	{
		// The title button opens MainActivity and then finishes, so this paid screen does not stay
		// under the home screen.
		a(2, getString(R.string.app_title_order_pay_success), R.drawable.ic_home, new com.solrozo.app.c.a_2.OnBtnClickListener()
		{

			@Override
			public void onBtnClick(View view)
			{
				Intent intent = new Intent();
				intent.setClass(OrderPaySuccessActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		listView = (ListViewForScrollView) findViewById(R.id.lvfs_order_pay_success);
		moreTextView = (TextView) findViewById(R.id.tv_order_pay_success_more);
		moreTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent intent = new Intent();
				intent.setClass(OrderPaySuccessActivity.this, OrderUnusedDetailActivity.class);
				// The order id travels under the extra key a_2.n, which is the same key onBtnClick
				// uses.
				intent.putExtra(com.solrozo.app.application.a_2.n, orderId);
				startActivity(intent);
				finish();
			}
		});
	}

	private void loadOrder()
	{
		// The callback result is cast to OrderBean, so the request issued here has to answer with
		// that type.
		com.solrozo.app.d.e.a(AppApplication.b_3, AppApplication.d, AppApplication.c, orderId, new OnHttpCompleteListener(OrderPaySuccessActivity.this)
		{
			@Override
			public void onComplete(HttpBean result)
			{
				OrderBean orderBean = (OrderBean) result;
				switch (orderBean.header.status)
				{
				case OrderBean.Header.STATUS_SUCCESS:
					OrderBean.Body body = orderBean.body;
					// With a null or empty voucher list no adapter is set and the list stays
					// blank. With two vouchers, items gets two strings, one row per code in
					// item_order_ticket_code.
					if (body.vouchers != null && body.vouchers.size() > 0)
					{
						codes = body.vouchers;
						items = new ArrayList<String>();
						for (int i = 0; i < codes.size(); i++)
						{
							items.add(codes.get(i).codeNumber);
						}
						adapter = new ArrayAdapter<String>(OrderPaySuccessActivity.this, R.layout.item_order_ticket_code, items);
						listView.setAdapter(adapter);
					}
					break;
				default:
					// Every status other than STATUS_SUCCESS, STATUS_ERROR included, shows the
					// header's int code through showToast.
					showToast(orderBean.header.code);
					break;
				}
			}
		});
	}
	
	/**
	 * Does the same hand-off as the "more" link: it opens the unused-order detail with orderId,
	 * then finishes this screen.
	 */
	public void onBtnClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(this, OrderUnusedDetailActivity.class);
		intent.putExtra(com.solrozo.app.application.a_2.n, this.orderId);
		this.startActivity(intent);
		this.finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the back key's down action is taken here. It starts MainActivity and returns true,
		// so super never sees it, and this screen is not finished. All other keys fall through to
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			this.startActivity(intent);
			flag = true;
		}
		if(!flag)
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
