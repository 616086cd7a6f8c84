/*
 * Overlay that shows an artwork picker which slides up from the bottom. setState stores the state
 * and passes its view model to the picker, so it expects a SelectArtworkState. Touches on the
 * dismiss area ask that view model to dismiss. The container calls animateIn and animateOut, which
 * move the whole overlay by the picker's measured height.
 */
package com.renlabex.families.android.eccehomo.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.SelectArtworkState;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.view.art.EcceHomoSelectArtworkContainerView;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkViewModel;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RemovedOnCompletionAnimatorListener;

public final class EcceHomoSelectArtworkOverlayView extends LinearLayout
    implements EcceHomoContextualOverlay, EcceHomoOverlayContainerView.OverlayAnimator {

  @BindView(R.id.select_artwork) EcceHomoSelectArtworkContainerView selectArtwork;

  /**
   * Empty until setState runs; while empty, state() throws and the dismiss handler does nothing.
   */
  private Optional<State> state = Optional.empty();

  public EcceHomoSelectArtworkOverlayView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoSelectArtworkOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override public void setState(State state) {
    this.state = Optional.of(state);
    // The cast throws ClassCastException for any State that is not a SelectArtworkState.
    selectArtwork.setViewModel(((SelectArtworkState) state).viewModel);
  }

  @Override public State state() {
    return state.orElseThrow(() -> new NullPointerException("state == null"));
  }

  /**
   * Returning false leaves the touch unconsumed, so the dismiss container's own touch handling
   * still runs.
   */
  @OnTouch(R.id.dismiss_container) boolean onTouchDismiss(MotionEvent event) {
    state.map(it -> (SelectArtworkState) it)
        .map(it -> (SelectArtworkViewModel) it.viewModel)
        .ifPresent(SelectArtworkViewModel::dismiss);
    return false;
  }

  @Override public void animateIn(final View target) {
    // Places the overlay one picker-height below where it rests, for example 600px down for a
    // 600px picker, then decelerates it back to 0 over 300 ms.
    final Runnable entranceAnimator = () -> {
      target.setTranslationY(selectArtwork.getMeasuredHeight());
      target.animate()
          .translationY(0)
          .setDuration(300L)
          .setInterpolator(new DecelerateInterpolator(1.5f))
          .start();
    };

    // A height of zero means the picker has not been laid out yet, so the start offset would be 0
    // and nothing would visibly slide.
    if (selectArtwork.getMeasuredHeight() != 0) {
      entranceAnimator.run();
    }
    else {
      // Wait for the first layout so the measured height is known.
      ViewTreeObserver observer = selectArtwork.getViewTreeObserver();
      observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
          // Removed on the first callback so the entrance animation runs only once.
          selectArtwork.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          entranceAnimator.run();
        }
      });
    }
  }

  @Override public void animateOut(final View target) {
    // Does the reverse of animateIn, accelerating the overlay down by the picker's height over 300
    // ms with a RemovedOnCompletionAnimatorListener attached to the target.
    target.animate()
        .translationY(selectArtwork.getMeasuredHeight())
        .setDuration(300L)
        .setInterpolator(new AccelerateInterpolator(1.5f))
        .setListener(new RemovedOnCompletionAnimatorListener(target))
        .start();
  }
}
