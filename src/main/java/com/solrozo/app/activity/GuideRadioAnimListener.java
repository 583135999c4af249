/*
 * Animation listener that hides or shows GuideActivity's indicator radio group and sets whether
 * its first three buttons can be clicked, so they cannot be tapped while hidden.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * mode 0 shows the indicator group and enables the three buttons at the end; any other value
 * hides them at the start.
 */
class GuideRadioAnimListener implements Animation.AnimationListener {

   final GuideActivity activity;
    final int mode;

    GuideRadioAnimListener(GuideActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (mode != 0) {
            activity.radioGroup.setVisibility(View.GONE);
            // Only children 0 to 2 are changed, so the group must hold at least three children, or
            // getChildAt returns null here.
            for (int i = 0; i < 3; i++) {
                activity.radioGroup.getChildAt(i).setClickable(false);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mode == 0) {
            activity.radioGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                activity.radioGroup.getChildAt(i).setClickable(true);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // On a repeat the animation is cleared from the group, which stops it.
        activity.radioGroup.clearAnimation();
    }
}
