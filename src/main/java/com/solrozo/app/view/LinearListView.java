/*
 * Keeps one child per adapter item in a vertical LinearLayout. Every change notification throws
 * all children away and asks the adapter for new ones, with no reuse and no scrolling of its own.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 竖直排列的列表：为适配器的每一项生成一个子视图，适配器数据变化时重建。
 */
public class LinearListView extends LinearLayout {

	private ListAdapter adapter;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}
	};

	public LinearListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregistering stops the old adapter's changes from rebuilding this view.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		rebuild();
	}

	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// convertView is always null, so the adapter has to create a fresh view for every item
			// on every rebuild.
			addView(adapter.getView(i, null, this));
		}
	}
}
