/*
 * Chains two animation phases on one view: when the animation it listens to ends, the stored
 * AnimationSet starts on the same view, so landing begins exactly as the hop finishes.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Ends the short hop of the fly-to-cart animation by starting the landing phase.
 */
class FlyToCartListener implements Animation.AnimationListener {

    final ScenicDetailActivity activity;
    final View view;
    final AnimationSet next;

    FlyToCartListener(ScenicDetailActivity activity, View view, AnimationSet next) {
        this.activity = activity;
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Starting the next set here, rather than together with the first animation, keeps the two
        // phases strictly sequential.
        view.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
