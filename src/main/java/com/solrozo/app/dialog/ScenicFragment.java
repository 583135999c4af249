/*
 * Builds a scenic product page: a pinned pull-to-refresh list whose header holds a banner slider
 * and a navigation grid, inside a content layout with a retry listener. onDataLoad resets the
 * paging counters and calls loadNearby for the first batch. loadMore pages on with loadedCount as
 * offset and pageSize as count while fewer than totalCount items have arrived. bindHeader and
 * appendProducts take reply data; products is handed to the ProductAdapter, which appendProducts
 * notifies after each change.
 */
package com.solrozo.app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.solrozo.app.R;
import com.solrozo.app.activity.AppWebViewActivity;
import com.solrozo.app.activity.ScenicDetailActivity;
import com.solrozo.app.adapter.ProductAdapter;
import com.solrozo.app.api.ProductApi;
import com.solrozo.app.application.AppApplication;
import com.solrozo.app.base.BaseFragment;
import com.solrozo.app.model.ProductListResponse;
import com.solrozo.app.model.base.Banner;
import com.solrozo.app.model.base.ProductItem;
import com.solrozo.app.cache.ResponseCache;
import com.solrozo.app.utils.BitmapHelper;
import com.solrozo.app.utils.PrefsUtil;
import com.solrozo.app.view.ImageSlider;
import com.solrozo.app.view.NpContentLayout;
import com.solrozo.app.view.ptrlistview.NpPullToRefreshPinnedListView;

import java.util.ArrayList;
import java.util.List;

public class ScenicFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	NpContentLayout contentLayout;
	ResponseCache responseCache;
	private AlertDialog loadingDialog;
	private AnimationSet loadingAnimation;
	NpPullToRefreshPinnedListView refreshListView;
	private ImageSlider bannerSlider;
	private GridView navGrid;
	private ProductAdapter productAdapter;
	private List<String> bannerUrls = new ArrayList<String>();

	/**
	 * Number of items requested by each loadMore call.
	 */
	int pageSize = 5;
	/**
	 * Counts items received across batches, not the header rows appendProducts inserts, and serves
	 * as the next page's offset.
	 */
	int loadedCount;
	/**
	 * appendProducts clears the old rows only while this is 0, so the reset in onDataLoad makes
	 * the next batch replace the list instead of extending it.
	 */
	int totalCount;

	/**
	 * When set, appendProducts inserts a group header row before each product whose seq is 1.
	 */
	boolean groupedMode;

	private List<ProductItem> products = new ArrayList<ProductItem>();

	// ========== Public ===========
	@Override
	public View createView() {
		rootView = View.inflate(context, R.layout.fragment_scenic, null);

		contentLayout = (NpContentLayout) rootView
				.findViewById(R.id.npcl_container);
		contentLayout.setListener(new ProductGroupRetryListener(this));

		refreshListView = (NpPullToRefreshPinnedListView) rootView
				.findViewById(R.id.ptrplv_scenic);
		refreshListView
				.setOnListViewListener(new ProductGroupRefreshListener(this));

		View headerView = View.inflate(context,
				R.layout.item_scenic_imageslider, null);
		bannerSlider = (ImageSlider) headerView
				.findViewById(R.id.is_main_header);

		navGrid = (GridView) headerView.findViewById(R.id.gv_scenic_navmenu);

		ListView lv = refreshListView.getRefreshableView();
		lv.setOnItemClickListener(this);
		// Added as non-selectable, so taps on the header do not reach onItemClick.
		lv.addHeaderView(headerView, null, false);
		productAdapter = new ProductAdapter(products, context);
		lv.setAdapter(productAdapter);

		return rootView;
	}

	@Override
	public void onDataLoad() {
		contentLayout.setStatus(1);
		// Load-more is re-enabled on every full reload, and both counters are zeroed so paging
		// restarts at offset 0.
		refreshListView.enableLoadMore();

		totalCount = 0;
		loadedCount = 0;
		loadNearby();
	}

	/**
	 * Requests the first batch, hot product groups, for the application's current longitude and
	 * latitude, after storing those coordinates in preferences and logging them.
	 */
	final void loadNearby() {
		AppApplication application = (AppApplication) context
				.getApplicationContext();
		PrefsUtil.putDouble(context, "testLat", application.getLatitude());
		PrefsUtil.putDouble(context, "testLng", application.getLongitude());
		LogUtils.d("======testLat:"+PrefsUtil.getDouble(context, "testLat", (Double) null));
		LogUtils.d("======testLng:"+PrefsUtil.getDouble(context, "testLng", (Double) null));
		ProductApi.getHotProductGroups(application.getLongitude(),
				application.getLatitude(), new ProductListCallback(this,
						ProductListResponse.class));
	}

	final void loadMore() {
		// Requests nothing once every reported item has arrived; with totalCount 12 and 10 loaded,
		// one call asks for 5 items from offset 10.
		if (loadedCount < totalCount) {
			AppApplication application = (AppApplication) context
					.getApplicationContext();
			ProductApi.listProductGroups(application.getLongitude(),
					application.getLatitude(), loadedCount, pageSize,
					new ProductPageCallback(this, ProductListResponse.class,
							application));
		}
	}

	/**
	 * The slider is updated only when banners is non-empty, so its earlier images otherwise stay;
	 * the nav grid is hidden when there are no nav items.
	 */
	void bindHeader(final List<Banner> banners,
			final List<Banner> navItems) {
		if (banners != null && banners.size() > 0) {
			bannerUrls.clear();
			for (int i = 0; i < banners.size(); i++) {
				bannerUrls.add(banners.get(i).imageUrl);
			}

			bannerSlider.setImageUrls(bannerUrls);
			bannerSlider
					.setOnImageSliderClickListener(new ImageClickListener(this,banners));
		}

		if (navItems == null || navItems.size() <= 0) {
			navGrid.setVisibility(View.GONE);
		} else {
			int size = navItems.size();
			navGrid.setVisibility(View.VISIBLE);
			// Exactly 4 items, or more than 6, use four columns; 1 to 3, 5 or 6 items use three,
			// so 5 items fill rows of 3 and 2 and 6 fill two full rows.
			if (size == 4 || size > 6) {
				navGrid.setNumColumns(4);
			} else {
				navGrid.setNumColumns(3);
			}
			NavMenuAdapter navAdapter = new NavMenuAdapter(navItems);
			navGrid.setAdapter(navAdapter);
			navGrid.setOnItemClickListener(new NavItemClickListener(this,navItems));
		}
	}

	/**
	 * Acts on the tapped item's jumpType. Null or "NONE" does nothing, and "HTML" with a link
	 * opens the web view with title, url and an optional share spec. "PRODUCT_GROUPS" requests the
	 * products of the listed attraction ids near the current position. Any other type is ignored.
	 */
	void onNavItemClick(List<Banner> navItems, int index) {
		Banner navItem = navItems.get(index);
		if (navItem.jumpType == null || navItem.jumpType.equals("NONE")) {
			return;
		}
		if (navItem.jumpType.equals("HTML")) {
			if (!TextUtils.isEmpty(navItem.linkUrl)) {
				Intent i = new Intent();
				i.setClass(context.getApplicationContext(),
						AppWebViewActivity.class);
				i.putExtra("title", navItem.title);
				i.putExtra("url", navItem.linkUrl);
				if (navItem.shareSpec != null) {
					i.putExtra("share", navItem.shareSpec);
				}
				startActivity(i);
			}
		} else if (navItem.jumpType.equals("PRODUCT_GROUPS")) {
			if (navItem.attractions != null && navItem.attractions.size() > 0) {
				AppApplication application = (AppApplication) context
						.getApplicationContext();
				if (navItem.attractions != null
						&& navItem.attractions.size() > 0) {
					long[] attractionIds = new long[navItem.attractions.size()];
					for (int j = 0; j < navItem.attractions.size(); j++) {
						attractionIds[j] = navItem.attractions.get(j);
					}
					ProductApi.listProductsByAttractionIds(
							application.getLongitude(),
							application.getLatitude(), attractionIds,
							new ScenicProductCallback(this,
									ProductListResponse.class));
				}
			}
		}
	}

	/**
	 * Empty or null input returns at once and leaves loadedCount unchanged. In grouped mode, items
	 * with seq 1, 2, 1 from groups A and B become the rows header A, item, item, header B, item,
	 * and loadedCount grows by 3. A header is a ProductItem with seq -1 carrying only the group.
	 */
	final void appendProducts(List<ProductItem> newProducts) {

		if (newProducts == null || newProducts.size() == 0) {
			return;
		}
		if (totalCount == 0) {
			products.clear();
		}
		loadedCount += newProducts.size();
		if (groupedMode) {
			for (int i = 0; i < newProducts.size(); i++) {
				ProductItem product = newProducts.get(i);
				if (product.seq == 1) {
					ProductItem header = new ProductItem();
					header.seq = -1;
					header.group = product.group;
					products.add(header);
					products.add(product);
				} else {
					products.add(product);
				}
			}
		} else {
			products.addAll(newProducts);
		}
		productAdapter.notifyDataSetChanged();
	}

	private class NavMenuAdapter extends BaseAdapter {

		private List<Banner> navItems;

		public NavMenuAdapter(List<Banner> navItems) {
			this.navItems = navItems;
		}

		@Override
		public int getCount() {
			return navItems == null ? 0 : navItems.size();
		}

		@Override
		public Object getItem(int position) {
			return navItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NavMenuHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.item_scenic_navmenu, null);
				holder = new NavMenuHolder();
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.iv_scenic_navmenu);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_scenic_navmenu);
				convertView.setTag(holder);
			} else {
				holder = (NavMenuHolder) convertView.getTag();
			}
			Banner navItem = (Banner) getItem(position);
			BitmapHelper.display(holder.iconView, navItem.imageUrl);
			holder.nameView.setText(navItem.navTitle);
			return convertView;
		}

		private class NavMenuHolder {
			public TextView nameView;
			public ImageView iconView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A row with no holder, or one without an attraction id, opens nothing.
		ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) view.getTag();

		if (holder != null && holder.attractionId != null) {
			Intent detailIntent = new Intent();
			// position is offset by the refresh header and the slider header
			detailIntent.putExtra("attractionName",
					products.get(position - 2).attractionName);
			detailIntent.putExtra("attractionId", holder.attractionId);
			detailIntent.setClass(context, ScenicDetailActivity.class);
			startActivity(detailIntent);
		}
		LogUtils.d("===position:"+position);
	}

	/**
	 * Climbs to the top-level parent activity and builds the dialog on it. The icon scales in over
	 * 600 ms while spinning endlessly.
	 */
	public void showLoading() {
		Activity act = getActivity();
		while (act.getParent() != null) {
			act = act.getParent();
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(act);
		View view = LayoutInflater.from(act).inflate(
				R.layout.view_alert_http_loading, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv);
		ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(600);
		RotateAnimation ra = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(600);
		ra.setRepeatCount(RotateAnimation.INFINITE);
		ra.setInterpolator(new LinearInterpolator());

		// false keeps each animation's own interpolator, so the rotation stays at a constant rate.
		loadingAnimation = new AnimationSet(false);
		loadingAnimation.addAnimation(sa);
		loadingAnimation.addAnimation(ra);

		iv.startAnimation(loadingAnimation);
		loadingDialog = alert.create();
		loadingDialog.show();
		loadingDialog.getWindow().setContentView(view);
	}

	public void hideLoading() {
		// Does nothing when no dialog was shown or it is already closed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
