/*
 * A Toolbar that layers one contextual view per toolbar-bearing state over its regular content,
 * following the view model's state stack. Children passed to the one-argument addView go into a
 * horizontal row that is the first child of an internal frame, and contextual views stack above it
 * in that frame. Once attached, the toolbar follows the latest view model's stack stream. The
 * first emission builds all layers and shows only the top one. A shorter stack removes popped
 * layers, and a taller stack whose new top has a toolbar slides a new layer down from above.
 */
package com.renlabex.families.android.eccehomo.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.GoneOnCompletionAnimatorListener;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RemovedOnCompletionAnimatorListener;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoToolbar extends Toolbar implements EcceHomoViewModel.Subscriber {

  private static final Interpolator IN_ANIMATION_INTERPOLATOR = new DecelerateInterpolator(1.5f);
  private static final Interpolator OUT_ANIMATION_INTERPOLATOR = new LinearInterpolator();
  /**
   * Milliseconds, as passed to ViewPropertyAnimator.setDuration.
   */
  private static final int IN_ANIMATION_DURATION = 300;
  private static final int OUT_ANIMATION_DURATION = 300;

  /**
   * Index 0 is regularContainer and later indices are contextual views in stack order, so the last
   * child is the top layer.
   */
  private final FrameLayout contentView;
  private final LinearLayout regularContainer;
  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject = BehaviorSubject.create();
  private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o);
  /**
   * Null until the first emission, which triggers a full rebuild.
   */
  private @Nullable List<State> previouslyObservedStates;
  private @Nullable List<EcceHomoContextualToolbar> contextualToolbars;

  public EcceHomoToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    contentView = new FrameLayout(context);
    contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // GONE layers are then skipped in measurement and do not affect the frame's size.
    contentView.setMeasureAllChildren(false);

    regularContainer = new LinearLayout(context);
    regularContainer.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    regularContainer.setOrientation(LinearLayout.HORIZONTAL);

    contentView.addView(regularContainer);
    super.addView(contentView);
  }

  public EcceHomoToolbar(Context context) {
    this(context, null);
  }

  public EcceHomoToolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Only this one-argument form is redirected; any child other than contentView lands in
   * regularContainer, beneath the contextual layers.
   */
  @Override public void addView(View child) {
    if (child == contentView) {
      super.addView(child);
    } else {
      regularContainer.addView(child);
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToEcceHomo();
  }

  @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> observable) {
    viewModelObservableSubject.onNext(observable);
  }

  private void bindToEcceHomo() {
    // switchMap drops the stack stream of a replaced view model, and bindView ends the
    // subscription on detach.
    viewModelObservable.switchMap(EcceHomoViewModel::stateStackObservable)
      .compose(RxLifecycleAndroid.bindView(this))
      .subscribe(this::onStateStackChanged);
  }

  private void onStateStackChanged(List<State> stateStack) {
    if (stateStack.size() == 0) {
      throw new IllegalStateException("stateStack cannot be empty. Must have at least one state");
    }

    if (contextualToolbars == null || previouslyObservedStates == null) {
      contextualToolbars = new LinkedList<>();

      // Hides every child, regularContainer included; only the top one is shown again below.
      for (int i = 0, length = contentView.getChildCount(); i < length; i++) {
        contentView.getChildAt(i).setVisibility(View.GONE);
      }

      for (State state : stateStack) {
        if (!state.hasToolbar()) {
          continue;
        }
        View contextualToolbar = inflateContextualToolbar(state);
        contextualToolbar.setVisibility(View.GONE);
        contentView.addView(contextualToolbar);
        contextualToolbars.add((EcceHomoContextualToolbar) contextualToolbar);
      }

      // Shows the topmost contextual view, or regularContainer when no state in the stack has a
      // toolbar.
      contentView.getChildAt(contentView.getChildCount() - 1).setVisibility(View.VISIBLE);
    } else if (previouslyObservedStates.size() > stateStack.size()) {
      if (!contextualToolbars.isEmpty()) {
        // Works on a copy so that removing entries leaves the stored previous stack untouched.
        List<State> stateStackCopy = new ArrayList<>(previouslyObservedStates);

        // Only the first toolbar actually removed is animated out
        boolean animated = true;
        // Example: a previous stack of 4 and a new stack of 2 give i = 2, so the two top states
        // are popped in turn, each checked against the current top view.
        for (int i = stateStackCopy.size() - stateStack.size(); i > 0 && !contextualToolbars.isEmpty(); i--) {
          State state = stateStackCopy.remove(stateStackCopy.size() - 1);
          EcceHomoContextualToolbar contextualToolbar = contextualToolbars.get(contextualToolbars.size() - 1);

          // A popped state removes the top view only when it equals that view's state, so popped
          // states that do not match leave the layers in place.
          if (state.equals(contextualToolbar.state())) {
            removeToolbar(contextualToolbar, animated);
            animated = false;
          }
        }
      }

    } else {
      // An equal-size stack changes nothing. For a larger stack, only the new top state is
      // inspected. A top state without a toolbar changes nothing.
      State entering = stateStack.get(stateStack.size() - 1);

      if (entering.hasToolbar() && stateStack.size() > previouslyObservedStates.size()) {
        // Current top layer; it is handed to the entering animation's completion listener.
        View exiting = contentView.getChildAt(contentView.getChildCount() - 1);
        View enteringView = inflateContextualToolbar(entering);

        // Waits for layout so getMeasuredHeight is known before the view is placed one full height
        // above its resting position.
        enteringView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            Optional.ofNullable(enteringView.getTag(R.id.ecce_homo_toolbar_animator_tag))
            .ifPresent(animator -> ((ViewPropertyAnimator)animator).cancel());
            // Removed first so the animation is set up only once.
            enteringView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            enteringView.setTranslationY(-enteringView.getMeasuredHeight());
            ViewPropertyAnimator animator = enteringView.animate()
              .translationY(0)
              .alpha(1)
              .setInterpolator(IN_ANIMATION_INTERPOLATOR)
              .setDuration(IN_ANIMATION_DURATION)
              .setListener(new GoneOnCompletionAnimatorListener(exiting));
            // Stored in the tag so that removeToolbar, or a repeat layout pass, can cancel it
            // mid-flight.
            enteringView.setTag(R.id.ecce_homo_toolbar_animator_tag, animator);
            animator.start();
          }
        });

        contentView.addView(enteringView);
        contextualToolbars.add((EcceHomoContextualToolbar) enteringView);
      }
    }

    previouslyObservedStates = stateStack;
  }

  /**
   * Inflates with contentView supplying layout params but does not attach the view, which the
   * caller adds itself; states without a toolbar and roots that are not EcceHomoContextualToolbar
   * throw.
   */
  private View inflateContextualToolbar(State state) {

    if (!state.hasToolbar()) {
      throw new IllegalArgumentException("state.hasToolbar == false");
    }

    View view = LayoutInflater.from(getContext())
     .inflate(state.toolbarLayoutRes, contentView, false);

    if (!(view instanceof EcceHomoContextualToolbar)) {
      throw new IllegalArgumentException("State with id=" + state.id +
        " has a toolbarLayoutRes that inflates a view not conforming to" +
        " the EcceHomoContextualToolbar interface");
    }

    ((EcceHomoContextualToolbar) view).setState(state);

    // Shares this toolbar's switchMapped stream, so the layer follows the same view model as the
    // toolbar.
    if (view instanceof EcceHomoViewModel.Subscriber) {
      ((EcceHomoViewModel.Subscriber) view).onEcceHomoViewModelProvided(viewModelObservable);
    }

    return view;
  }

  /**
   * Always drops the last entry of contextualToolbars, so removing must be the top layer; index -
   * 1 is at least regularContainer, which is made visible at once.
   */
  private void removeToolbar(EcceHomoContextualToolbar removing, boolean animated) {
    View removingView = (View) removing;
    int removingIndex = contentView.indexOfChild(removingView);

    // Cancels any enter animation still running on this view.
    Optional.ofNullable(removingView.getTag(R.id.ecce_homo_toolbar_animator_tag))
    .ifPresent(animator -> ((ViewPropertyAnimator)animator).cancel());

    contextualToolbars.remove(contextualToolbars.size() - 1);
    contentView.getChildAt(removingIndex - 1).setVisibility(View.VISIBLE);

    // The animated path fades the view out and hands it to the listener; the other path detaches
    // it immediately.
    if (animated) {
      ViewPropertyAnimator animator = removingView.animate()
        .translationY(0)
        .alpha(0)
        .setInterpolator(OUT_ANIMATION_INTERPOLATOR)
        .setDuration(OUT_ANIMATION_DURATION)
        .setListener(new RemovedOnCompletionAnimatorListener(removingView));
      removingView.setTag(R.id.ecce_homo_toolbar_animator_tag, animator);
      animator.start();
    } else {
      contentView.removeView(removingView);
    }
  }
}
