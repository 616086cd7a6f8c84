/*
 * Lottie animation view that cancels its animation when hidden and plays it again when shown.
 * setVisibility remembers whether an animation was running when the view became invisible or gone,
 * and calls playAnimation on the next change to visible.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public class VisibilityAwareLottieAnimationView extends LottieAnimationView {

    private boolean wasAnimatingWhenVisible = false;

    public VisibilityAwareLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VisibilityAwareLottieAnimationView(Context context) {
        this(context, null);
    }

    public VisibilityAwareLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override public void setVisibility(int visibility) {
        boolean wasVisible = getVisibility() == View.VISIBLE;
        super.setVisibility(visibility);

        if (visibility != View.VISIBLE) {
            if (isAnimating()) {
                cancelAnimation();
                wasAnimatingWhenVisible = true;
            } else if (wasVisible) {
                wasAnimatingWhenVisible = false;
            }
        } else {
            if (wasAnimatingWhenVisible) {
                playAnimation();
            }
        }
    }

}
