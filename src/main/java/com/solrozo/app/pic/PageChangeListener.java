package com.solrozo.app.pic;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BigImageActivity activity;
    final TextView tvPage;

    PageChangeListener(BigImageActivity activity, TextView tvPage) {
        this.activity = activity;
        this.tvPage = tvPage;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Pages are counted from 1: position 0 shows "1/n".
        tvPage.setText((arg0 + 1) + "/" + activity.imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
