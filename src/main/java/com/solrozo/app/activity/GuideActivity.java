/*
 * Runs a four-page intro. A ViewPager of empty pages supplies only the swipe position, while the
 * page-change, radio-check and start-click listeners act on the shared fields for the dots, the
 * start button and the guide image. setIndicatorMode cross-fades between the dot group and the
 * start button. The screen size and the guide drawable's intrinsic size are read once in onCreate
 * for the listeners to use.
 */
package com.solrozo.app.activity;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.solrozo.app.R;

/**
 * 引导页：4页，前3页显示圆点，最后一页显示开始按钮
 */
public class GuideActivity extends Activity {

	ViewPager viewPager;
	RadioGroup radioGroup;
	View startButton;
	ImageView pageImage;
	final Matrix matrix = new Matrix();
	/**
	 * One dot per page for the first three pages. The fourth page shows the start button instead
	 * of a dot.
	 */
	final int[] radioIds = { R.id.rb_guide1, R.id.rb_guide2, R.id.rb_guide3 };
	int currentPage = 0;

	float viewWidth;
	float viewHeight;
	float screenWidth;
	float screenHeight;
	float imageWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_guide);

		viewPager = (ViewPager) findViewById(R.id.vp);
		radioGroup = (RadioGroup) findViewById(R.id.rg_guide);
		startButton = findViewById(R.id.btn_guide);
		pageImage = (ImageView) findViewById(R.id.iv_guide);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		Drawable image = pageImage.getDrawable();
		// This is the drawable's intrinsic size, not the view's measured size. imageWidth starts
		// equal to it.
		viewWidth = image.getIntrinsicWidth();
		viewHeight = image.getIntrinsicHeight();
		imageWidth = viewWidth;

		viewPager.setAdapter(new GuidePagerAdapter());
		GuidePageChangeListener pageListener = new GuidePageChangeListener(this);
		viewPager.setOnPageChangeListener(pageListener);
		// Called by hand with position 0 and no offset, so the listener sets up the first page's
		// state before any swipe.
		pageListener.onPageScrolled(0, 0, 0);
		radioGroup.setOnCheckedChangeListener(new GuideRadioCheckListener(this));
		startButton.setOnClickListener(new GuideStartClickListener(this));
	}

	/**
	 * mode 1: 圆点淡出、按钮淡入；mode 0: 反之
	 */
	void setIndicatorMode(int mode) {
		// In mode 1 the dots fade from opaque to transparent and the button the other way; mode 0
		// reverses both. Each fade lasts 300 ms, and each listener receives the mode so it can act
		// when its fade ends.
		Animation radioAnim = new AlphaAnimation(mode == 1 ? 1f : 0f, mode == 1 ? 0f : 1f);
		radioAnim.setDuration(300);
		radioAnim.setAnimationListener(new GuideRadioAnimListener(this, mode));
		Animation buttonAnim = new AlphaAnimation(mode == 1 ? 0f : 1f, mode == 1 ? 1f : 0f);
		buttonAnim.setDuration(300);
		buttonAnim.setAnimationListener(new GuideButtonAnimListener(this, mode));
		radioGroup.startAnimation(radioAnim);
		startButton.startAnimation(buttonAnim);
	}

	private class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The fixed count equals the three dot pages plus the final start page.
			return 4;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages carry no content of their own. Returning the added View itself is what
			// isViewFromObject compares against.
			View page = new View(GuideActivity.this);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
