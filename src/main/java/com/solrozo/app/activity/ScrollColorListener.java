/*
 * Fades in the scenic detail title bar as the page scrolls. The bar keeps the red, green and blue
 * of the app color, and only its alpha follows the scroll distance relative to the header image
 * height.
 */
package com.solrozo.app.activity;

import android.graphics.Color;

import com.solrozo.app.R;
import com.solrozo.app.view.ScrollView;

class ScrollColorListener implements ScrollView.ScrollChangeListener {

    /**
     * Header image height in pixels, read once at construction.
     */
    float imageHeight;
    int titleColor;

    final ScenicDetailActivity activity;

    ScrollColorListener(ScenicDetailActivity activity) {
        this.activity = activity;
        imageHeight = this.activity.getResources().getDimension(R.dimen.scenic_detail_image_height);
        titleColor = this.activity.getResources().getColor(R.color.app_a);
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // 根据滑动距离改变标题栏颜色
        if (scrollY > imageHeight + 100) {//超出图片高度一定距离后不再改变
            return;
        }
        // Three bands apply: from the image height up to 100 pixels past it the bar is opaque, at
        // 10 pixels or less it is fully transparent, and in between it is proportional.
        if (scrollY >= imageHeight) {
            //如果大于图片高度，背景颜色完全
            activity.titleBarLayout.setBackgroundColor(Color.argb(255, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));
        } else if (scrollY <= 10) {
            //如果小于等于10，透明度为0，不显示
            activity.titleBarLayout.setBackgroundColor(Color.argb(0, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));
        } else {
            //完全显示颜色值为：255，根据比例显示颜色不同程度
            int alpha = (int) (255 * scrollY / imageHeight);
            activity.titleBarLayout.setBackgroundColor(Color.argb(alpha, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));
        }
    }
}
