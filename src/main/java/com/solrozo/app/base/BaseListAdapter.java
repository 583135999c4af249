/*
 * List adapter base that reads straight from the list it is given, so later changes to that list
 * appear once the adapter is refreshed; subclasses only build each row in getView.
 */
package com.solrozo.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	public List<T> items;
	public Context context;

	public BaseListAdapter(List<T> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public abstract View getView(int position, View convertview, ViewGroup parent);

}
