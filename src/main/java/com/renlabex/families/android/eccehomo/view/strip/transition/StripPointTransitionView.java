package com.renlabex.families.android.eccehomo.view.strip.transition;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.SimpleAnimatorListener;

import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

/**
 * Manages circular reveal "drop into view" animations from an origin point,
 * using the Codetail circular reveal library.
 */
public class StripPointTransitionView extends RevealFrameLayout {
  /**
   * Durations in milliseconds. The entrance uses 600 / 3 = 200 ms for the background, then 600 *
   * 0.667 = 400 ms for the content. The exit uses 266 ms for the content, then 133 ms for the
   * background.
   */
  private static final int REVEAL_DURATION = 600;
  private static final int HIDE_DURATION = 400;

  /**
   * Wraps contentView and carries the foreground colour, so revealing it covers the area before
   * the content appears.
   */
  private RevealFrameLayout backgroundView;
  private FrameLayout contentView;
  private Point point;
  private Animator currentAnimator;

  // Mandatory Constructors
  public StripPointTransitionView(final Context context) {
    this(context, null);
  }

  public StripPointTransitionView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StripPointTransitionView(final Context context, final AttributeSet attrs, final int
      defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // These views are created in code
    backgroundView = new RevealFrameLayout(getContext());
    backgroundView.setLayoutParams(
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT)
    );

    contentView = new FrameLayout(getContext());
    contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    // Move the inflated children into the content view
    while (getChildCount() != 0) {
      // Always index 0: each removal shifts the rest down, so the children keep their order.
      final View child = getChildAt(0);
      removeViewAt(0);
      contentView.addView(child);
    }

    backgroundView.addView(contentView);
    backgroundView.setBackgroundColor(getContext().getResources().getColor(R.color
        .ecce_homo_foreground));
    // Added after the inflated children were moved out, so backgroundView ends up as the only direct
    // child.
    addView(backgroundView);
  }

  /**
   * Must be set before either animation runs, because the layout callback reads point.x and
   * point.y.
   */
  public void setOrigin(final Point point) {
    this.point = point;
  }

  /**
   * Performs an entrance animation from the already-set origin point: the
   * background is revealed first, then the content.
   *
   * @param runWhenCovering A {@link Runnable} to run once the background
   *                        covers the view.
   */
  public void performEntranceAnimation(final Runnable runWhenCovering) {
    // Cancel animation
    if (currentAnimator != null) {
      currentAnimator.cancel();
    }

    // Waits for a layout pass so the window location and measured sizes are valid. The
    // requestLayout at the end of the method triggers that pass.
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
        .OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed first so each call animates once, not on every later layout.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        final int[] location = new int[2];
        contentView.getLocationInWindow(location);

        // Moves the window-coordinate origin into contentView's space. For example, point (300,
        // 500) with contentView at (0, 100) gives (300, 400). On 1080x1920 the farthest corner is
        // then the bottom right, giving a radius of hypot(780, 1520) ≈ 1708.
        final int fromPointX = point.x - location[0];
        final int fromPointY = point.y - location[1];

        // Distance from the origin to the farthest corner
        final double radius = Math.max(Math.hypot(fromPointX, fromPointY),
            Math.max(
                Math.hypot(backgroundView.getMeasuredWidth() - fromPointX, fromPointY),
                Math.max(
                    Math.hypot(fromPointX, backgroundView.getMeasuredHeight() - fromPointY),
                    Math.hypot(backgroundView.getMeasuredWidth() - fromPointX, backgroundView.getMeasuredHeight() -
                        fromPointY))));

        // Hide the content while the background is revealed.
        contentView.setVisibility(View.INVISIBLE);

        // Codetail ViewAnimationUtils
        final Animator animator = ViewAnimationUtils.createCircularReveal(backgroundView, fromPointX,
            fromPointY, 0, (float) radius);
        animator.setInterpolator(new AccelerateInterpolator(1.5f));
        // Integer division, so this is exactly 200 ms.
        animator.setDuration(REVEAL_DURATION / 3);

        animator.addListener(new SimpleAnimatorListener() {
          private boolean cancelled;

          @Override
          public void onAnimationCancel(final Animator animation) {
            cancelled = true;
          }

          @Override
          public void onAnimationEnd(final Animator animation) {
            if (cancelled) {
              return;
            }
            // Runs while the background fully covers the view, so changes made here are hidden.
            // runWhenCovering must not be null.
            runWhenCovering.run();

            contentView.setVisibility(View.VISIBLE);

            // Codetail ViewAnimationUtils
            final Animator hideAnimator = ViewAnimationUtils.createCircularReveal(contentView,
                fromPointX, fromPointY, 0, (float) radius);
            hideAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
            // The cast truncates 400.2 to 400 ms.
            hideAnimator.setDuration((long) (REVEAL_DURATION * 0.667));

            // Set reference to new animator
            currentAnimator = hideAnimator;
            hideAnimator.start();
          }
        });

        // Kept so that a later entrance or exit can cancel whichever stage is running.
        currentAnimator = animator;
        animator.start();
      }
    });

    contentView.requestLayout();
  }

  /**
   * Performs an exit animation that shrinks the content and then the
   * background back into the origin point, and removes this view from its
   * parent afterwards.
   *
   * @param runWhenCovering A {@link Runnable} to run once the content is
   *                        hidden behind the background.
   */
  public void performExitAnimation(final Runnable runWhenCovering) {
    if (currentAnimator != null) {
      currentAnimator.cancel();
    }

    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
        .OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        final int[] location = new int[2];
        contentView.getLocationInWindow(location);

        final int fromPointX = point.x - location[0];
        final int fromPointY = point.y - location[1];

        // Distance from the origin to the farthest corner
        final double radius = Math.max(Math.hypot(fromPointX, fromPointY),
            Math.max(
                Math.hypot(backgroundView.getMeasuredWidth() - fromPointX, fromPointY),
                Math.max(
                    Math.hypot(fromPointX, backgroundView.getMeasuredHeight() - fromPointY),
                    Math.hypot(backgroundView.getMeasuredWidth() - fromPointX, backgroundView.getMeasuredHeight() -
                        fromPointY))));

        // Made visible explicitly, because a cancelled entrance can leave the content INVISIBLE.
        contentView.setVisibility(View.VISIBLE);

        // Codetail ViewAnimationUtils
        final Animator animator = ViewAnimationUtils.createCircularReveal(contentView, fromPointX,
            fromPointY, (float) radius, 0);
        animator.setInterpolator(new AccelerateInterpolator(1.5f));
        // The cast truncates 266.8 to 266 ms.
        animator.setDuration((long) (HIDE_DURATION * 0.667));

        animator.addListener(new SimpleAnimatorListener() {
          @Override
          public void onAnimationEnd(final Animator animation) {
            runWhenCovering.run();
            contentView.setVisibility(View.INVISIBLE);

            // Codetail ViewAnimationUtils
            final Animator hideAnimator = ViewAnimationUtils.createCircularReveal(backgroundView,
                fromPointX, fromPointY, (float) radius, 0);
            hideAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
            // The cast truncates 133.2 to 133 ms.
            hideAnimator.setDuration((long) (HIDE_DURATION * 0.333));

            // Set reference to new animator
            currentAnimator = hideAnimator;
            // The view is removed on both end and cancel, so an interrupted exit still detaches
            // it.
            hideAnimator.addListener(new SimpleAnimatorListener() {
              @Override
              public void onAnimationEnd(final Animator animation) {
                currentAnimator = null;
                doRemove();
              }

              @Override
              public void onAnimationCancel(final Animator animation) {
                doRemove();
              }
            });
            hideAnimator.start();
          }
        });

        currentAnimator = animator;
        animator.start();
      }
    });

    contentView.requestLayout();
  }

  /**
   * Does nothing when the view is already detached.
   */
  private void doRemove() {
    final ViewGroup parent = (ViewGroup) getParent();

    if (parent != null) {
      parent.removeView(StripPointTransitionView.this);
    }
  }
}
