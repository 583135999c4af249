package com.solrozo.app.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * mode 0 animates the start button out (unclickable during, hidden at end); any other value
 * shows it first and makes it clickable at the end.
 */
class GuideButtonAnimListener implements Animation.AnimationListener {

   final GuideActivity activity;
    final int mode;

    GuideButtonAnimListener(GuideActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (mode != 0)
            activity.startButton.setVisibility(View.VISIBLE);
        else
            activity.startButton.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mode == 0)
            activity.startButton.setVisibility(View.GONE);
        else
            activity.startButton.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The animation is cleared on repeat so it runs only once.
        activity.startButton.clearAnimation();
    }
}
