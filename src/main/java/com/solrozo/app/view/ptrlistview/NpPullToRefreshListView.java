/*
 * A ListView with a text header used to pull down for a refresh and a text footer used to load
 * more. dispatchTouchEvent grows the header while the list is pulled at its top, and on release
 * either starts a refresh or, after a swipe up at the end, loads more. The refreshing and loading
 * flags block repeats until the caller ends them with stopRefresh or stopLoadMore, and mode
 * decides which of the two actions is allowed.
 */
package com.solrozo.app.view.ptrlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrozo.app.R;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的列表。顶部的刷新头是列表的第一个header，底部是footer。
 * 回调：onRefresh 下拉刷新（重新加载），onLoadMore 加载下一页。
 */
public class NpPullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh(NpPullToRefreshListView view);

		void onLoadMore(NpPullToRefreshListView view);
	}

	private final TextView headerView;
	private final TextView footerView;
	private OnRefreshListener listener;
	private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;
	private final int threshold;
	private float downY = -1;
	private boolean refreshing;
	private boolean loading;
	private boolean loadMoreEnabled = true;

	public NpPullToRefreshListView(Context context) {
		this(context, null);
	}

	public NpPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60dp in pixels, so 120px at density 2. This is the header height that triggers a
		// refresh.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable, so taps on the header are not item clicks.
		addHeaderView(headerView, null, false);
		setHeaderHeight(0);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, threshold / 4, 0, threshold / 4);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		updateFooter();
	}

	public void setOnListViewListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public ListView getRefreshableView() {
		return this;
	}

	public void setMode(PullToRefreshBase.Mode mode) {
		this.mode = mode;
		updateFooter();
	}

	private boolean canRefresh() {
		return mode == PullToRefreshBase.Mode.BOTH || mode == PullToRefreshBase.Mode.PULL_FROM_START;
	}

	private boolean canLoadMore() {
		return mode == PullToRefreshBase.Mode.BOTH || mode == PullToRefreshBase.Mode.PULL_FROM_END;
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		updateFooter();
	}

	public void disableLoadMore() {
		loadMoreEnabled = false;
		updateFooter();
	}

	public void enableLoadMore() {
		loadMoreEnabled = true;
		updateFooter();
	}

	private void updateFooter() {
		// With a mode that can't load more, the footer is gone entirely.
		footerView.setVisibility(canLoadMore() ? VISIBLE : GONE);
		// Text precedence: nothing more to load, then loading, then the normal hint.
		footerView.setText(!loadMoreEnabled ? R.string.xlistview_footer_hint_nodata
				: loading ? R.string.xlistview_header_hint_loading : R.string.xlistview_footer_hint_normal);
	}

	private void setHeaderHeight(int height) {
		// ListView lays a height of 0 out as wrap-content, so the folded header is 1px high and not drawn.
		headerView.getLayoutParams().height = Math.max(height, 1);
		// Hidden while folded to its 1px height, so an empty strip is not shown.
		headerView.setVisibility(height > 1 ? VISIBLE : INVISIBLE);
		headerView.setText(refreshing ? R.string.xlistview_header_hint_loading
				: height >= threshold ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
		headerView.requestLayout();
	}

	private void startRefresh() {
		refreshing = true;
		// The header is held open at the threshold height until stopRefresh folds it.
		setHeaderHeight(threshold);
		// 刷新从第一页重新开始，加载更多重新可用
		enableLoadMore();
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	private void startLoadMore() {
		// Any of these conditions makes the call do nothing, so a tap on the footer can't start a
		// second load or overlap a refresh.
		if (!canLoadMore() || !loadMoreEnabled || loading || refreshing) {
			return;
		}
		loading = true;
		updateFooter();
		if (listener != null) {
			listener.onLoadMore(this);
		}
	}

	/** The pull is followed whichever row (the folded header is 1px) takes the touch. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && !refreshing && canRefresh() && getFirstVisiblePosition() == 0
					&& ev.getRawY() > downY) {
				// The header grows by half the finger distance, so with a 120px threshold a 240px
				// pull is needed before release starts a refresh.
				setHeaderHeight((int) (ev.getRawY() - downY) / 2);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release without a recorded down counts as no movement.
			float dy = downY < 0 ? 0 : ev.getRawY() - downY;
			downY = -1;
			if (!refreshing && canRefresh() && headerView.getLayoutParams().height >= threshold) {
				startRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
				// Loading more needs an upward swipe longer than the threshold, with the last row
				// visible.
				if (dy < -threshold && getLastVisiblePosition() >= getCount() - 1) {
					startLoadMore();
				}
			}
			break;
		}
		// Every event still goes to the list, so normal scrolling and clicks work alongside the
		// pull.
		return super.dispatchTouchEvent(ev);
	}
}
