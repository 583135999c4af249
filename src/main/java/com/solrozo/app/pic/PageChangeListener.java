/*
 * Updates the page label of the big image viewer; only page selection is handled.
 */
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so selecting position 2 of 5 images shows 3/5.
        tvPage.setText((position + 1) + "/" + activity.imagePaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
