/*
 * Passes each image slider tap to the owning ScenicFragment's onNavItemClick, with the item list
 * captured at construction, so the slider and the nav grid share one handler.
 */
package com.solrozo.app.dialog;

import com.solrozo.app.view.ImageSlider;

import java.util.List;

class ImageClickListener implements ImageSlider.OnImageClickListener {

	final ScenicFragment owner;
	final List items;

	ImageClickListener(final ScenicFragment owner, final List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onImageClick(final int position) {
		this.owner.onNavItemClick(this.items, position);
	}
}
