/*
 * A CompoundButton that adds nothing but two constructors, so checking, toggling and drawing all
 * come from the base class.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮（SwitchPreference 的 checkbox）
 */
public class SwitchButton extends CompoundButton {

	public SwitchButton(Context context) {
		super(context);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
