/*
 * Shows a fixed list of attraction products passed in by the caller and opens an attraction's
 * detail page on tap. The list comes from the "content" parcelable extra and is shown with
 * pull-to-refresh disabled. Row taps read the ProductViewHolder stored as each view's tag.
 */
package com.solrozo.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solrozo.app.R;
import com.solrozo.app.adapter.ProductAdapter;
import com.solrozo.app.adapter.ProductAdapter.ProductViewHolder;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.base.BaseActivity;
import com.solrozo.app.model.base.ProductItem;
import com.solrozo.app.view.NpContentLayout;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshListView;
import com.solrozo.app.view.ptrlistview.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class ScenicGroupListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private NpPullToRefreshListView scenicListView;
	private NpContentLayout contentLayout;
	private ProductAdapter adapter;
	private long[] selectedIds;
	
	private List<ProductItem> productItems = new ArrayList<ProductItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenic_group);
		
		Intent intent = getIntent();
		if (intent != null) {
			// This replaces the initial empty list, and initTitleBar hands the list to the
			// adapter, so this must run first.
			productItems = intent.getParcelableArrayListExtra("content");
		}
		
		initTitleBar();
	}
	
	private void initTitleBar() {
		showTitleBar(1, getResources().getString(R.string.app_title_scenic_group_list), -1, null);
		contentLayout = (NpContentLayout) findViewById(R.id.npcl_container);
		contentLayout.setListener(new ScenicGroupRetryListener(this));
		
		scenicListView = (NpPullToRefreshListView) findViewById(R.id.ptrlv_scenic);
		scenicListView.setOnItemClickListener(this);
		// Disabled because the data comes only from the intent and nothing is fetched here.
		scenicListView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		adapter = new ProductAdapter(productItems, this);
		scenicListView.setAdapter(adapter);
		contentLayout.setStatus(2);
	}
	
	final void initApplication() {
		AppApplication appApplication = (AppApplication) getApplicationContext();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductViewHolder holder = (ProductViewHolder) view.getTag();
		// Rows without a holder or an attraction id are ignored, so no detail page opens without
		// an id.
		if (holder == null || holder.attractionId == null) {
			return;
		}
		
		Intent intent = new Intent();
		// The name and id come from the holder, not from productItems by position.
		intent.putExtra("attractionName", holder.attractionName);
		intent.putExtra("attractionId", holder.attractionId);
		intent.setClass(this, ScenicDetailActivity.class);
		startActivity(intent);
	}

}
