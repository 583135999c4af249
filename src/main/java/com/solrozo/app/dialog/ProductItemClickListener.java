package com.solrozo.app.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Forwards list row taps to the same handler the image slider uses, passing the adapter position
 * unchanged.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final ScenicFragment owner;
	final List items;

	ProductItemClickListener(final ScenicFragment images, final List items) {
		this.owner = images;
		this.items = items;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		this.owner.onNavItemClick(this.items, position);
	}
}
