/*
 * Tracks scrolling by polling. Each message reads the scroll view's Y offset, stores it, and
 * queues another message while the value keeps changing; polling stops once two reads match. The
 * listener gets the offset on every message, including the final unchanged one.
 */
package com.solrozo.app.view;

import android.os.Handler;
import android.os.Message;

/**
 * 滚动视图滚动位置监听
 *
 */
class ScrollHandler extends Handler {
    final ScrollView scrollView;

    ScrollHandler(ScrollView outer) {
        super();
        scrollView = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = scrollView.getScrollY();
        if (scrollView.lastScrollY != scrollY) {
            scrollView.lastScrollY = scrollY;
            // 滚动位置仍在变化，5毫秒后再次检查
            scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(), 5);
        }
        if (scrollView.onScrollListener != null) {
            scrollView.onScrollListener.onScrollChanged(scrollY);
        }
    }
}
