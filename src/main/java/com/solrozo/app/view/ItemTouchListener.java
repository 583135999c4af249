/*
 * Handles touches on one carousel item at a fixed position. A press stops auto-scrolling by
 * clearing every pending handler message. A release counts as a tap only if X is unchanged and the
 * press lasted under 500 ms; a tap passes that item's string to onViewClickListener. Release and
 * cancel both restart auto-scroll.
 */
package com.solrozo.app.view;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
    final CarouselView.ListHost owner;
    final int position;

    ItemTouchListener(CarouselView.ListHost _owner, int _position) {
        owner = _owner;
        position = _position;
    }

    private int downX;
    private long downTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.outer.autoScrollHandler.removeCallbacksAndMessages(null);
                downX = (int) event.getX();
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                int moveX = (int) event.getX();
                long upTime = System.currentTimeMillis();
                if ((moveX == downX) && ((upTime - downTime) < 500)) {
                    owner.outer.onViewClickListener.onViewClick((String) owner.outer.items.get(position));
                }
                owner.outer.startAutoScroll();
                break;

            case MotionEvent.ACTION_CANCEL:
                owner.outer.startAutoScroll();
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what lets ACTION_UP reach this listener.
        return true;
    }
}
