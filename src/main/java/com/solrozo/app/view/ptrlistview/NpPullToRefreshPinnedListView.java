/*
 * After the list draws its rows, finds the nearest section title at or above the first visible
 * item and draws that row's view over the top of the list. A view is built only when the section
 * changes and is reused otherwise. This only works when the unwrapped adapter implements
 * PinnedSectionAdapter.
 */
package com.solrozo.app.view.ptrlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

/**
 * 带分组标题吸顶的下拉刷新列表：适配器实现PinnedSectionAdapter时，当前分组的标题行固定画在列表顶部。
 */
public class NpPullToRefreshPinnedListView extends NpPullToRefreshListView {

	public interface PinnedSectionAdapter {
		boolean isItemViewTypePinned(int viewType);
	}

	private View pinnedView;
	/**
	 * -1 means no title view has been built yet.
	 */
	private int pinnedPosition = -1;

	public NpPullToRefreshPinnedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter wrapped = getAdapter();
		// The list wraps the adapter once headers or footers are added, so the caller's adapter is
		// taken out of the wrapper.
		ListAdapter adapter = wrapped instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) wrapped).getWrappedAdapter() : wrapped;
		if (!(adapter instanceof PinnedSectionAdapter) || getChildCount() == 0) {
			return;
		}
		// Converts to an adapter index. It is negative while the refresh header is the first
		// visible row, and then the loop finds nothing.
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		int section = -1;
		// Capped at the last item for when the footer is the first visible row.
		for (int i = Math.min(first, adapter.getCount() - 1); i >= 0; i--) {
			if (((PinnedSectionAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(i))) {
				section = i;
				break;
			}
		}
		// 分组标题本身仍在顶部完整可见时不必再画
		if (section < 0 || (section == first && getChildAt(0).getTop() >= 0)) {
			return;
		}
		if (section != pinnedPosition || pinnedView == null) {
			// The previous title view is handed back as convertView, so the adapter can rebind it
			// rather than inflate a new one.
			pinnedView = adapter.getView(section, pinnedPosition < 0 ? null : pinnedView, this);
			pinnedPosition = section;
			// Measured at the list's exact width and its natural height, then laid out at the top.
			pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pinnedView.layout(0, 0, getWidth(), pinnedView.getMeasuredHeight());
		}
		// Drawn after the children, so it covers the rows beneath it.
		pinnedView.draw(canvas);
	}
}
