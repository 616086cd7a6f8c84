/*
 * Stacks one strip view for each strip-bearing state in the view model's state stack and animates
 * between them as states are pushed and popped. The view model stream arrives through
 * onEcceHomoViewModelProvided and is bound on attach. Each stack emission goes to
 * onStateStackChanged, which keeps the strips in step with the strip-bearing states, with the top
 * strip shown. New strips are inflated from their state's layout and given the state, the spring
 * system and this same view model stream. Separately, the container slides out of view or back by
 * animating its bottom margin, depending on whether the top state hides the strip.
 */
package com.renlabex.families.android.eccehomo.view.strip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.view.strip.transition.ActionOriginProvider;
import com.renlabex.families.android.eccehomo.view.strip.transition.StripPointTransitionView;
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

import timber.log.Timber;

public class EcceHomoStripContainerView extends FrameLayout implements EcceHomoViewModel.Subscriber, EcceHomoView.SpringSystemConnectable {
  /**
   * Flattening the subject lets a later provided source replace the earlier one, and
   * BehaviorSubject replays a source provided before attach.
   */
  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject = BehaviorSubject.create();
  private final Observable<EcceHomoViewModel> viewModelObservable = viewModelObservableSubject.switchMap(viewModelObservable -> viewModelObservable);

  /**
   * Null until the first stack arrives. After that it holds the strip views from bottom to top,
   * and the last element is the visible one.
   */
  private List<EcceHomoContextualStrip> strips;
  /**
   * The stack from the previous emission, compared by size against the next one to tell a push
   * from a pop.
   */
  private List<State> previouslyObservedStates;

  /**
   * Must be connected before any strip implementing SpringSystemConnectable is inflated, or
   * inflateStrip throws.
   */
  private Optional<SpringSystem> springSystem = Optional.empty();
  private Optional<ValueAnimator> visibilityAnimator = Optional.empty();

  public EcceHomoStripContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.strip_height));
    // With measureAllChildren false the frame sizes itself only from children that are not GONE,
    // so hidden strips do not affect its height.
    setMeasureAllChildren(false);
  }

  public EcceHomoStripContainerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToEcceHomo();
  }

  @Override protected void onDetachedFromWindow() {
    // Stops a running margin animation from writing layout params after detach.
    visibilityAnimator.ifPresent(ValueAnimator::cancel);
    super.onDetachedFromWindow();
  }

  @Override public void onSpringSystemConnected(SpringSystem springSystem) {
    this.springSystem = Optional.of(springSystem);
  }

  @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> viewModelObservableSource) {
    viewModelObservableSubject.onNext(viewModelObservableSource);
  }

  private void bindToEcceHomo() {
    // switchMap keeps only the stack stream of the latest view model subscribed.
    viewModelObservable.switchMap(EcceHomoViewModel::stateStackObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::onStateStackChanged);
  }

  private void onStateStackChanged(List<State> newStack) {
    if (newStack.size() == 0) throw new IllegalStateException("stateStack cannot be empty. Must have at least one state");
    // The first emission builds every strip, hidden except the last. Later emissions only compare
    // stack sizes: a shorter stack is a pop, a longer one a push of its last state.
    if (strips == null || previouslyObservedStates == null) {
      strips = new LinkedList<>();

      for (State state : newStack) {
        if (state.hasStrip()) {
          final View stripView = inflateStrip(state);
          stripView.setVisibility(GONE);

          addView(stripView);
          strips.add((EcceHomoContextualStrip) stripView);
        }
      }

      if (!strips.isEmpty()) {
        ((View) strips.get(strips.size() - 1)).setVisibility(VISIBLE);
      } else {
        Timber.w("No strips representing stateStack. Are you sure this is a valid state?");
      }

      // The first stack is not animated: the margin snaps straight to hidden or shown.
      updateVisibility(newStack.get(newStack.size() - 1), false);
    } else {
      if (previouslyObservedStates.size() > newStack.size()) {
        // A working copy, so that popping states does not alter the stored previous stack.
        List<State> temporaryCopy = new ArrayList<>(previouslyObservedStates);

        View exitingView = null;
        // Pops one state per step; going from 4 states to 2 runs twice. A popped state removes the
        // top strip only if it equals that strip's state, because states without a strip have no
        // view. The first removed view is kept to fade out, and any later ones are removed at
        // once.
        for (int difference = temporaryCopy.size() - newStack.size(); difference != 0; difference--) {
          final int lastStateIndex = temporaryCopy.size() - 1;
          State lastState = temporaryCopy.remove(lastStateIndex);

          State topStripState = strips.get(strips.size() - 1).state();
          if (topStripState.equals(lastState)) {
            final int lastViewIndex = strips.size() - 1;
            View topView = (View) strips.remove(lastViewIndex);

            if (exitingView == null) {
              exitingView = topView;
            } else {
              this.removeView(topView);
            }
          }
        }

        // At least one strip must remain after a pop, or this get throws.
        final View newTopView = (View) strips.get(strips.size() - 1);
        defaultExitView(exitingView, newTopView);

        updateVisibility(newStack.get(newStack.size() - 1), true);
      } else {
        // A top state without a strip, or an equal-size stack, adds no view, but visibility is
        // still updated. An existing strip must be present to serve as existingView.
        if (newStack.get(newStack.size() - 1).hasStrip() && newStack.size() > previouslyObservedStates.size()) {
          final View existingView = (View) strips.get(strips.size() - 1);
          final View newTopView = inflateStrip(newStack.get(newStack.size() - 1));

          addView(newTopView);
          strips.add((EcceHomoContextualStrip) newTopView);

          // If the new strip supports point transitions and the current top strip can supply an
          // origin, the new strip animates out from that point and hides the old strip when done.
          // Otherwise the default fade-in is used.
          if (newTopView instanceof StripPointTransitionView && existingView instanceof ActionOriginProvider) {
            final StripPointTransitionView transitionView = (StripPointTransitionView) newTopView;
            final Point actionOrigin = ((ActionOriginProvider) existingView).getActionOrigin();

            transitionView.setOrigin(actionOrigin);
            transitionView.performEntranceAnimation(() -> existingView.setVisibility(GONE));
          } else {
            defaultEntranceView(newTopView, existingView);
          }
        }

        updateVisibility(newStack.get(newStack.size() - 1), true);
      }
    }

    // Stored only after processing, so the next emission is compared against this stack.
    previouslyObservedStates = newStack;
  }

  private View inflateStrip(State state) {
    if (!state.hasStrip()) throw new IllegalArgumentException("state.hasStrip == false");

    final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

    // Inflated against this container so its layout params fit, but not attached; the caller adds
    // it.
    final View stripView = layoutInflater.inflate(state.stripLayoutRes, this, false);
    if (stripView instanceof EcceHomoContextualStrip) {
      final EcceHomoContextualStrip contextualStrip = ((EcceHomoContextualStrip) stripView);
      contextualStrip.setState(state);

      if (stripView instanceof EcceHomoView.SpringSystemConnectable) {
        final EcceHomoView.SpringSystemConnectable springSystemConnectable = (EcceHomoView.SpringSystemConnectable) stripView;
        springSystemConnectable.onSpringSystemConnected(springSystem.orElseThrow(() -> new NullPointerException("springSystem == null")));
      }

      if (stripView instanceof EcceHomoViewModel.Subscriber) {
        final EcceHomoViewModel.Subscriber viewModelSubscriber = (EcceHomoViewModel.Subscriber) stripView;
        // Strips receive the container's flattened stream, so they follow the same latest view
        // model.
        viewModelSubscriber.onEcceHomoViewModelProvided(viewModelObservable);
      }
    } else {
      throw new IllegalArgumentException("State with id=" + state.id + " has a stripLayoutRes that inflates a view not conforming to the EcceHomoContextualStrip interface");
    }

    return stripView;
  }

  private void updateVisibility(State state, boolean shouldAnimate) {
    // Posted to run later on the UI thread, so the measured height and layout params are read
    // after this call returns rather than mid-update.
    post(() -> {
      if (shouldAnimate) {
        // Cancelling the previous slide keeps two animators from writing the margin at once; the
        // new one starts from the current margin.
        visibilityAnimator.ifPresent(animator -> animator.cancel());

        final ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();

        final ValueAnimator animationToRun;
        if (state.hidesStrip()) {
          // Hiding moves the bottom margin to minus the full height and accelerates out; showing
          // returns it to 0 and decelerates in. A 120 px strip animates from 0 to -120 over 200
          // ms.
          animationToRun = ValueAnimator.ofInt(layoutParams.bottomMargin, -getMeasuredHeight());
          animationToRun.setInterpolator(new AccelerateInterpolator(1.5f));
        } else {
          animationToRun = ValueAnimator.ofInt(layoutParams.bottomMargin, 0);
          animationToRun.setInterpolator(new DecelerateInterpolator(1.5f));
        }

        animationToRun.setDuration(200L);

        animationToRun.addUpdateListener(animation -> {
          layoutParams.bottomMargin = (int) animation.getAnimatedValue();
          setLayoutParams(layoutParams);
        });

        animationToRun.start();

        visibilityAnimator = Optional.of(animationToRun);
      } else {
        // Any running slide is cancelled first so it cannot overwrite the margin snapped below.
        visibilityAnimator.ifPresent(animator -> animator.cancel());
        visibilityAnimator = Optional.empty();

        if (state.hidesStrip()) {
          final ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
          layoutParams.bottomMargin = -getMeasuredHeight();
          setLayoutParams(layoutParams);
        } else {
          final ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
          layoutParams.bottomMargin = 0;
          setLayoutParams(layoutParams);
        }
      }
    });
  }

  private void defaultEntranceView(View enteringView, View currentTopView) {
    if (enteringView != null) {
      enteringView.setAlpha(0.0f);
      // Fades the new strip in from transparent over 150 ms, and the listener is given the
      // previous top strip.
      enteringView.animate().alpha(1.0f).setDuration(150).setListener(new GoneOnCompletionAnimatorListener(currentTopView)).start();
    } else {
      if (currentTopView != null) currentTopView.setVisibility(GONE);
    }
  }

  private void defaultExitView(View exitingView, View newTopView) {
    if (exitingView != null) {
      // Fades the leaving strip out over 150 ms with a listener given that same view, while the
      // new top strip is made visible at once.
      exitingView.animate().alpha(0.0f).setDuration(150).setListener(new RemovedOnCompletionAnimatorListener(exitingView)).start();
    }

    if (newTopView != null) newTopView.setVisibility(VISIBLE);
  }
}
