/*
 * A ScrollView that passes every new scroll offset to a listener. On finger lift it sends
 * ScrollHandler a message 5ms later to start following the fling.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可监听滚动位置的ScrollView：滚动时报告scrollY，抬手后由ScrollHandler继续跟踪惯性滚动直到停止。
 */
public class ScrollView extends android.widget.ScrollView {

	/**
	 * These fields are package-private, so ScrollHandler in the same package can reach them.
	 */
	int lastScrollY;
	ScrollChangeListener onScrollListener;
	final ScrollHandler handler = new ScrollHandler(this);

	public interface ScrollChangeListener {
		void onScrollChanged(int scrollY);
	}

	public ScrollView(Context context) {
		super(context);
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(ScrollChangeListener listener) {
		onScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			// Only the vertical offset t is reported.
			onScrollListener.onScrollChanged(t);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Only the finger lift schedules the message. The event still goes on to the platform
			// below.
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
		}
		return super.onTouchEvent(ev);
	}
}
