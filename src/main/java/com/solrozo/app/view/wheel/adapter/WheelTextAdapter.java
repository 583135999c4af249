package com.solrozo.app.view.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Text items for a WheelView: each row is inflated from the item layout and its text view shows
 * the item's text.
 */
public class WheelTextAdapter<T> {

	private final Context context;
	private final List<T> items;
	private int itemResource;
	private int itemTextResource;
	private int emptyItemResource;

	public WheelTextAdapter(Context context, T[] items) {
		// Arrays.asList is backed by the array, so later writes to the array show in the wheel.
		this(context, Arrays.asList(items));
	}

	public WheelTextAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public void setEmptyItemResource(int emptyItemResource) {
		this.emptyItemResource = emptyItemResource;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.size();
	}

	public CharSequence getItemText(int index) {
		T item = items.get(index);
		// Non-text items use String.valueOf, so a null item shows as "null".
		return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// itemResource must be set first. The parent supplies layout params but the row is not
			// attached.
			convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		// With no text id set, the inflated root itself must be the TextView.
		TextView text = (TextView) (itemTextResource == 0 ? convertView : convertView.findViewById(itemTextResource));
		text.setText(getItemText(index));
		return convertView;
	}

	/** A blank row above the first or below the last item; the item layout when none is set. */
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The fallback item layout is inflated without any text being set.
			int res = emptyItemResource != 0 ? emptyItemResource : itemResource;
			convertView = LayoutInflater.from(context).inflate(res, parent, false);
		}
		return convertView;
	}
}
