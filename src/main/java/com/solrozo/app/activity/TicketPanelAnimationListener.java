/*
 * Finishes a bottom panel slide of ScenicDetailActivity, where a target of 0 hides the panel and
 * any other value shows it. When showing, the days layout appears at the start of the animation,
 * and when hiding it disappears at the end. At the end the buy button is also switched between the
 * buy action and the single-day confirm action.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.view.animation.Animation;

import com.solrozo.app.R;

class TicketPanelAnimationListener implements Animation.AnimationListener {

    final ScenicDetailActivity activity;
    final int target;

    TicketPanelAnimationListener(ScenicDetailActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Showing the layout at the start lets the slide-in be seen, while hiding waits until the
        // end so the slide-out can play.
        if (target != 0)
            activity.daysLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (target == 0) {
            activity.daysLayout.setVisibility(View.GONE);
            // The text and listener are always swapped together, so the button label matches the
            // action it runs.
            activity.buyButton.setText(activity.getString(R.string.app_btn_buy));
            activity.buyButton.setOnClickListener(activity.buyClickListener);
        } else {
            activity.buyButton.setText(activity.getString(R.string.app_btn_confirm));
            activity.buyButton.setOnClickListener(activity.singleDayClickListener);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // On a repeat, the animation is cleared from the days layout instead of being run again.
        activity.daysLayout.clearAnimation();
    }
}
