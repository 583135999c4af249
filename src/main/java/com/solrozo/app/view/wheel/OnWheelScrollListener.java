package com.solrozo.app.view.wheel;

/**
 * Told when the user starts dragging a wheel and when the wheel has settled on its new item.
 */
public interface OnWheelScrollListener {
	/**
	 * Called only once a drag passes the touch slop. A tap does not trigger it.
	 */
	void onScrollStarted(WheelView wheel);

	void onScrollFinished(WheelView wheel);
}
