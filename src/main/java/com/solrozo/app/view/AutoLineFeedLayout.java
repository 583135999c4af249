/*
 * Measures and places the children in rows using the same wrapping rule in both passes, so that
 * rows computed in onMeasure match the positions set in onLayout. The padding and spacing come
 * from its own styled attributes, not from the view's standard padding.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solrozo.app.ResourceIds;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 */
public class AutoLineFeedLayout extends ViewGroup {

	private int padLeft, padRight, padTop, padBottom;
	private int verticalSpacing, horizontalSpacing;

	public AutoLineFeedLayout(Context context) {
		this(context, null);
	}

	public AutoLineFeedLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.AutoLineFeedLayout);
		padLeft = a.getDimensionPixelSize(ResourceIds.Styleable.AutoLineFeedLayout_paddingLeft, 0);
		padRight = a.getDimensionPixelSize(ResourceIds.Styleable.AutoLineFeedLayout_paddingRight, 0);
		padTop = a.getDimensionPixelSize(ResourceIds.Styleable.AutoLineFeedLayout_paddingTop, 0);
		padBottom = a.getDimensionPixelSize(ResourceIds.Styleable.AutoLineFeedLayout_paddingBottom, 0);
		verticalSpacing = a.getDimensionPixelSize(ResourceIds.Styleable.AutoLineFeedLayout_verticalSpacing, 0);
		horizontalSpacing = a.getDimensionPixelSize(ResourceIds.Styleable.AutoLineFeedLayout_horizontalSpacing, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		// x is where the next child would start, and maxX is the right edge of the widest row.
		int x = padLeft, y = padTop, lineHeight = 0, maxX = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// A child wraps only when the row already holds one, so a child wider than the row
			// sits alone on its line. With width 300, padding 10 and spacing 10, three 100px
			// children start at x 10 and 120, and the third wraps because 230+100+10 exceeds 300.
			if (bounded && x > padLeft && x + w + padRight > width) {
				x = padLeft;
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			x += w + horizontalSpacing;
			// The spacing added after the last child of a row is taken back out.
			maxX = Math.max(maxX, x - horizontalSpacing);
			lineHeight = Math.max(lineHeight, h);
		}
		int height = y + lineHeight + padBottom;
		// With no width limit everything stays on one row, and the width becomes that row plus the
		// right padding. resolveSize keeps the height within the parent's spec.
		setMeasuredDimension(bounded ? width : maxX + padRight, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = padLeft, y = padTop, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// Uses the real width from the layout bounds, which matches the measured width
			// whenever the width was bounded.
			if (x > padLeft && x + w + padRight > width) {
				x = padLeft;
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + horizontalSpacing;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
