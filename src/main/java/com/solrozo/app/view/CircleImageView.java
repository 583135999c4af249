/*
 * Draws the image clipped to the largest circle that fits the view, then optionally strokes a ring
 * along the outer edge. With overlay the image fills the whole circle under the ring; otherwise it
 * shrinks by the border width.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solrozo.app.ResourceIds;

/**
 * 圆形图片：把图片裁成圆形，可加一圈描边（border_width、border_color；border_overlay为true时描边压在图片上）。
 */
public class CircleImageView extends ImageView {

	private int borderWidth;
	private int borderColor = Color.BLACK;
	private boolean borderOverlay;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clipPath = new Path();

	public CircleImageView(Context context) {
		// This constructor reads no attributes, so the border stays at width 0.
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(ResourceIds.Styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(ResourceIds.Styleable.CircleImageView_border_color, Color.BLACK);
		borderOverlay = a.getBoolean(ResourceIds.Styleable.CircleImageView_border_overlay, false);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		// For a 100x80 view with a 4px border, radius is 40 and the image is clipped to 36.
		float inner = borderOverlay ? radius : radius - borderWidth;
		clipPath.reset();
		clipPath.addCircle(cx, cy, inner, Path.Direction.CW);
		// save and restore limit the clip to the image, so the ring is drawn without it.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			borderPaint.setColor(borderColor);
			// A stroke is centred on its path, so a radius of 40-2 makes the 4px ring cover 36 to
			// 40 and end at the edge.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
