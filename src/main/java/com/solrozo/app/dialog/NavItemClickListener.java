package com.solrozo.app.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Forwards nav grid taps to the same handler the image slider uses, passing the adapter position
 * unchanged.
 */
class NavItemClickListener implements AdapterView.OnItemClickListener {

	final ScenicFragment owner;
	/**
	 * The list is held by reference, so a tap sees the list's contents at the time of the tap.
	 */
	final List items;

	NavItemClickListener(final ScenicFragment owner, final List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		// The position is passed through as the adapter reports it.
		this.owner.onNavItemClick(this.items, position);
	}
}
