package com.solrozo.app.view.ptrlistview;

/**
 * 下拉刷新控件的公共定义：刷新模式。
 */
public class PullToRefreshBase {

	/** DISABLED 不可下拉也无加载更多；PULL_FROM_START 只下拉刷新；PULL_FROM_END 只加载更多；BOTH 两者都有。 */
	public enum Mode {
		/**
		 * MANUAL_REFRESH_ONLY is not listed above. In NpPullToRefreshListView it disables both
		 * pull refresh and load more.
		 */
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
	}
}
