/*
 * A vertical picker that rebuilds its child rows around the current item: buildRows clears every
 * child and asks the adapter for one view per row, filling positions before the first or after the
 * last item with empty rows. Every touch is intercepted and handled here. A drag past the touch
 * slop marks the wheel as scrolling and tells listeners it started. On release, the drag distance
 * becomes whole-row steps, the new index is clamped to the item range, the rows are rebuilt and
 * listeners are told it finished. Setting the adapter, the row count or the current item also
 * rebuilds the rows.
 */
package com.solrozo.app.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.solrozo.app.view.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the current item in the middle of the visible rows. Dragging up or down
 * moves the current item by one per row height dragged.
 */
public class WheelView extends LinearLayout {

	private WheelTextAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	/**
	 * Y of the last ACTION_DOWN, used both for the slop check and for the step count on release.
	 */
	private float downY;
	/**
	 * Set once a drag passes the slop, so onScrollStarted fires once per drag and a plain tap
	 * never moves the item.
	 */
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public void setViewAdapter(WheelTextAdapter<?> adapter) {
		this.adapter = adapter;
		// Reset to 0 because the old index may lie beyond the new adapter's items.
		currentItem = 0;
		buildRows();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		buildRows();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the items is ignored and the wheel keeps its item. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
			return;
		}
		currentItem = index;
		buildRows();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void buildRows() {
		removeAllViews();
		// With no adapter the wheel stays empty after the removal above.
		if (adapter == null) {
			return;
		}
		int half = visibleItems / 2;
		// With 5 visible items half is 2, so current item 7 shows rows 5 to 9; at item 0,
		// positions -2 and -1 become empty rows.
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i >= 0 && i < adapter.getItemsCount()) {
				addView(adapter.getItem(i, null, this));
			} else {
				addView(adapter.getEmptyItem(null, this));
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true routes every event to onTouchEvent, so row views never receive touches.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Consuming DOWN is needed to receive the later MOVE and UP events.
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				scrolling = true;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollStarted(this);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				int rowHeight = getHeight() / Math.max(1, visibleItems);
				// For example, height 500 with 5 items gives rowHeight 100; a drag from y 400 up
				// to 170 gives round(2.3) = 2 steps toward later items. A zero height gives 0
				// steps.
				int steps = rowHeight > 0 ? Math.round((downY - event.getY()) / rowHeight) : 0;
				// When the adapter is empty, min gives -1 and max lifts it back to 0.
				currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + steps));
				buildRows();
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollFinished(this);
				}
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
