/*
 * Hides a view with GONE when an animation ends. The view is held only weakly so a running
 * animator doesn't keep a discarded view alive, and nothing happens if the view is already
 * collected.
 */
package com.renlabex.families.android.utility;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

public class GoneOnCompletionAnimatorListener implements Animator.AnimatorListener {
    private final WeakReference<View> weakTarget;

    public GoneOnCompletionAnimatorListener(View view) {
        weakTarget = new WeakReference<>(view);
    }

    protected void doGone() {
        View view = view();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    protected View view() {
        return weakTarget.get();
    }

    @Override public void onAnimationEnd(Animator animation) {
        doGone();
    }

    @Override public void onAnimationStart(Animator animation) { }
    /**
     * On Android, a cancelled animator also calls onAnimationEnd, so the view is still hidden.
     */
    @Override public void onAnimationCancel(Animator animation) { }
    @Override public void onAnimationRepeat(Animator animation) { }
}
