/*
 * Keeps the guide screen in step with the ViewPager. Selecting a page swaps the indicator radio
 * group and the start button, and the start button appears only on the page at index 3. Scrolling
 * rebuilds a shared image matrix that rotates, scales and moves the page image. Fields of
 * GuideActivity are read and written directly, and currentPage must still hold the previous index
 * when onPageSelected runs.
 */
package com.solrozo.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int currentIndex) {
        com.lidroid.xutils.util.LogUtils.d("========= position ="+currentIndex);
        if (currentIndex != 3) {
            RadioButton btn = (RadioButton) activity.radioGroup.getChildAt(currentIndex);
            btn.setChecked(true);
            // currentPage still names the page being left, so indicator mode 0 is requested only
            // when coming back from index 3.
            if (activity.currentPage == 3) {
                activity.setIndicatorMode(0);
            }
            activity.startButton.setVisibility(View.GONE);
            activity.radioGroup.setVisibility(View.VISIBLE);
        } else {
            activity.setIndicatorMode(1);
            activity.radioGroup.setVisibility(View.GONE);
            activity.startButton.setVisibility(View.VISIBLE);
        }
        // Stored after the checks above so that they compare against the previous page.
        activity.currentPage = currentIndex;
    }

    @Override
    public void onPageScrolled(int currentIndex, float percent, int offsetPixels) {
        //旋转
        float rotate = -(60 * percent + currentIndex * 60);
        // Rotation is -60 degrees per page plus the scrolled fraction. For example, index 1
        // scrolled halfway gives -(60 * 0.5 + 1 * 60) = -90 degrees about the view centre, before
        // the scale and move are applied after it.
        activity.matrix.setRotate(rotate,
                activity.viewWidth / 2,
                activity.viewHeight / 2);

        //缩放
        activity.matrix.postScale(activity.screenWidth / activity.imageWidth, activity.screenWidth / activity.imageWidth,
                activity.viewWidth / 2, 0);

        //平移
        activity.matrix.postTranslate(activity.screenWidth / 2.0F - activity.viewWidth / 2, activity.screenHeight / 3.0F);

        // setRotate resets the matrix on every scroll callback, so transforms from earlier
        // callbacks never pile up.
        activity.pageImage.setImageMatrix(activity.matrix);
    }
}
