/*
 * Wraps a ViewPager, with one CENTER_CROP ImageView per URL loaded through BitmapHelper, and an
 * optional row of dots over its bottom edge. setImageUrls copies the list, replaces the adapter,
 * rebuilds the dots and reports page 0. onPageSelected then moves the focused dot and tells the
 * slide listener the page and the count.
 */
package com.solrozo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrozo.app.R;
import com.solrozo.app.ResourceIds;
import com.solrozo.app.utils.BitmapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：左右滑动切换图片，点击图片回调其序号，翻页时报告当前页（从0起）和总页数；isShowDots控制底部圆点。
 */
public class ImageSlider extends FrameLayout implements ViewPager.OnPageChangeListener {

	public interface OnImageClickListener {
		void onImageClick(int position);
	}

	public interface OnSlideListener {
		void onPageChanged(int index, int all);
	}

	private final ViewPager pager;
	private final LinearLayout dots;
	private final boolean showDots;
	/**
	 * This copy backs the adapter, so the caller's list can change later without affecting the
	 * pages.
	 */
	private final List<String> urls = new ArrayList<String>();
	private OnImageClickListener clickListener;
	private OnSlideListener slideListener;

	public ImageSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ImageSlider);
		showDots = a.getBoolean(ResourceIds.Styleable.ImageSlider_isShowDots, true);
		a.recycle();
		pager = new ViewPager(context);
		pager.setId(R.id.vp_view_image_slider);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dots = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// 8dp converted to pixels, which lifts the dots off the bottom edge.
		lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
		addView(dots, lp);
		pager.setOnPageChangeListener(this);
	}

	public void setImageUrls(List<String> imageUrls) {
		urls.clear();
		urls.addAll(imageUrls);
		// A new adapter on every call makes the pager drop all pages built from the previous list.
		pager.setAdapter(new SliderAdapter());
		dots.removeAllViews();
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		// The condition sits in the loop test, so no dots are built when they are switched off or
		// there is at most one image.
		for (int i = 0; showDots && urls.size() > 1 && i < urls.size(); i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(size, size);
			// Each dot is 8dp square, with 4dp on each side.
			dp.setMargins(size / 2, 0, size / 2, 0);
			dots.addView(dot, dp);
		}
		// Marks the first dot and reports page 0 of the new count.
		onPageSelected(0);
	}

	public void setOnImageSliderClickListener(OnImageClickListener listener) {
		clickListener = listener;
	}

	/** 设置时即报告当前页，计数不必等到第一次翻页。 */
	public void setOnSlideListener(OnSlideListener listener) {
		slideListener = listener;
		// With no images nothing is reported, since there is no current page.
		if (listener != null && urls.size() > 0) {
			listener.onPageChanged(pager.getCurrentItem(), urls.size());
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			// The dot at the selected index gets the focused drawable and every other dot the
			// normal one. With no dots the loop does nothing.
			dots.getChildAt(i).setBackgroundResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
		}
		if (slideListener != null) {
			slideListener.onPageChanged(position, urls.size());
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private class SliderAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is the ImageView returned by instantiateItem, so the view itself serves as
			// the key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// position is captured per page, so the click reports that page's index and not the
			// current one.
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onImageClick(position);
					}
				}
			});
			// The view is added before the load starts so that it is in place if the bitmap is set
			// at once.
			container.addView(iv);
			BitmapHelper.display(iv, urls.get(position));
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
