/*
 * Listens to an animation and detaches the view when it finishes either way.
 */
package com.renlabex.families.android.utility;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Removes the view from its parent when the animation ends or is cancelled.
 */
public class RemovedOnCompletionAnimatorListener extends SimpleAnimatorListener {

    private final View view;

    public RemovedOnCompletionAnimatorListener(@NonNull View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        remove();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        remove();
    }

    private void remove() {
        // A cancel is followed by an end, so this runs twice. The check makes the second run do
        // nothing once the view has no parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
