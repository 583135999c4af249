/*
 * A TextView holding a countdown length in seconds, read from layout attributes.
 * setOnTimerTextViewClickListener stores the listener, saves the current text as originalText and
 * routes clicks through a TimerClickListener for this view. Detaching from the window cancels any
 * running CountDownTimer.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solrozo.app.ResourceIds;

public class TimerTextView extends TextView {
	
	/**
	 * 倒计时秒数，由布局属性设置
	 */
	int timeSeconds = 0;
	/**
	 * 倒计时器
	 */
	CountDownTimer countDownTimer;
	
	/**
	 * Captured only when the click listener is set, so later text changes are not reflected here.
	 */
	CharSequence originalText;
	
	OnTimerTextViewClickListener clickListener;
	
	public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.TimerTextView);
		timeSeconds = a.getInt(ResourceIds.Styleable.TimerTextView_timeSeconds, 0);
		a.recycle();
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TimerTextView(Context context) {
		super(context);
	}

	public static interface OnTimerTextViewClickListener {
		/**
		 * 点击回调
		 * @param view TimerTextView对象
		 */
		boolean onTimerClick(View view);
	}
	
	public void setOnTimerTextViewClickListener(OnTimerTextViewClickListener clickListener) {
		this.clickListener = clickListener;
		this.originalText = this.getText();
		// Goes through super, so the TimerClickListener becomes the view's single OnClickListener.
		super.setOnClickListener(new TimerClickListener(this));
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelled and cleared so no ticks arrive after detach, and a later null check sees no
		// timer.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDetachedFromWindow();
	}

}
