/*
 * Drives the view that flies to the cart. The view is shown when the animation starts. When it
 * ends, the view is hidden and the cart count, bus fee line and total price are refreshed from the
 * activity's current state, and finally the view is detached and the overlay removed.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class FlyToCartAnimationListener implements Animation.AnimationListener {

    final ScenicDetailActivity activity;
    final View view;
    final ViewGroup container;

    FlyToCartAnimationListener(ScenicDetailActivity activity, View view, ViewGroup container) {
        this.activity = activity;
        this.view = view;
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        view.setVisibility(View.GONE);
        activity.ticketNumText.setText("" + activity.ticketCount);
        // With no tickets, only the count text changes, and the cart icon and bus fee line keep
        // their current state.
        if (activity.ticketCount > 0) {
            activity.ticketNumText.setVisibility(View.VISIBLE);
            activity.cartIcon.setVisibility(View.GONE);
            // Amounts are in hundredths. For example, 3 tickets at a busFee of 550 give 1650,
            // shown as 16.5, while at 500 they give 1500, shown as 15 with no decimal.
            int tFee = activity.ticketCount * activity.busFee;
            if (tFee % 100 == 0) {
                activity.busTotalFeeText.setText("  |  另需车费¥" + (tFee / 100));
            } else {
                activity.busTotalFeeText.setText("  |  另需车费¥" + (tFee / 100.0));
            }
        }
        // The total uses the same rule: 2550 is shown as ¥25.5 and 2500 as ¥25.
        if (activity.totalPrice % 100 == 0) {
            activity.totalPayText.setText("¥" + activity.totalPrice / 100);
        } else {
            activity.totalPayText.setText("¥" + activity.totalPrice / 100.0);
        }
        container.removeView(view);
        activity.removeOverlay(container);
    }
}
