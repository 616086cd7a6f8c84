package com.renlabex.families.android.eccehomo.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RemovedOnCompletionAnimatorListener;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Keeps one overlay view for each overlay-bearing State in the stack, in stack order. Only the
 * topmost is visible, and pushes and pops are animated.
 */
public class EcceHomoOverlayContainerView
    extends FrameLayout
    implements EcceHomoViewModel.Subscriber,
               EcceHomoView.SpringSystemConnectable,
               EcceHomoView.FilteredSourceProviderConnectable
{
  /**
   * Matches the overlay-bearing states of previouslyObservedStates, bottom to top. It is null
   * until the first stack arrives.
   */
  private List<EcceHomoContextualOverlay> overlays;

  /**
   * This class awaits an EcceHomoViewModel to be yielded to it so that we can use it to subscribe
   * to the state stack.
   *
   * A BehaviorSubject is used in order to enable the yielding call (onEcceHomoViewModelProvided)
   * from involving an sequential ordering within the lifecycle of this view. The BehaviorSubject
   * will ensure the most recent provider is cached and provided retroactively if an EcceHomoViewModel
   * is provided before this view has attached to the window.
   */
  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  @SuppressWarnings("NullAway")
  private final Observable<EcceHomoViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(observable -> observable);

  /**
   * Caches the stream the same way as the view model subject, so overlays inflated later still get
   * the latest filtered source.
   */
  private final BehaviorSubject<Observable<EcceHomoView.FilteredSourceProvider>>
      filteredSourceProviderObservableSubject = BehaviorSubject.create();
  private final Observable<EcceHomoView.FilteredSourceProvider> filteredSourceProviderObservable
      = filteredSourceProviderObservableSubject.switchMap(observable -> observable);

  /**
   * Must be set before any SpringSystemConnectable overlay is inflated, or inflateOverlay throws.
   */
  private Optional<SpringSystem> springSystem = Optional.empty();

  /**
   * The last stack seen. Its size is compared with the new one to tell a pop from a push.
   */
  private List<State> previouslyObservedStates;

  public EcceHomoOverlayContainerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoOverlayContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Subscribes on attach. bindView ends the subscription when this view detaches.
    bindToEcceHomo();
  }

  @Override public void onEcceHomoViewModelProvided(
      final Observable<EcceHomoViewModel> ecceHomoViewModelObservable)
  {
    viewModelObservableSubject.onNext(ecceHomoViewModelObservable);
  }

  @Override public void onSpringSystemConnected(SpringSystem springSystem) {
    this.springSystem = Optional.of(springSystem);
  }

  @Override public void onFilteredSourceConnected(
      final Observable<EcceHomoView.FilteredSourceProvider> filteredSourceProviderObservable)
  {
    this.filteredSourceProviderObservableSubject.onNext(filteredSourceProviderObservable);
  }

  private void bindToEcceHomo() {
    // Only the state stack of the latest view model yielded by the switch is followed.
    viewModelObservable
        .switchMap(EcceHomoViewModel::stateStackObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::onStateStackChanged);
  }

  private void onStateStackChanged(List<State> stateStack) {
    if (stateStack.size() == 0) {
      throw new IllegalStateException("stateStack cannot be empty. Must have at least one state");
    }

    // Every overlay is added as GONE, and only the topmost is then made visible.
    if (overlays == null || previouslyObservedStates == null) {
      //First run.
      overlays = new LinkedList<>();

      // grab overlay-bearing state's views and add them to our container
      for (State state : stateStack) {
        if (state.hasOverlay()) {
          View overlayView = inflateOverlay(state);
          overlayView.setVisibility(GONE);
          addView(overlayView);
          overlays.add((EcceHomoContextualOverlay) overlayView);
        }
      }

      // Only the topmost overlay is shown.
      if (!overlays.isEmpty()) {
        ((View) overlays.get(overlays.size() - 1)).setVisibility(VISIBLE);
      }
    }
    else if (previouslyObservedStates.size() > stateStack.size()) {
      // state(s) popped from the stack.
      if (!overlays.isEmpty()) {
        // remove overlays that have their state popped
        EcceHomoContextualOverlay firstOverlayToRemove = null;
        // Copied so the stored previous stack is not mutated by the removals below.
        List<State> previousStates = new ArrayList<>(previouslyObservedStates);
        // For example, 5 previous states and 3 current ones give 2 pops from the top.
        int difference = previousStates.size() - stateStack.size();
        while (difference-- != 0) {
          State popped = previousStates.remove(previousStates.size() - 1);
          EcceHomoContextualOverlay poppedOverlay = overlays.get(overlays.size() - 1);
          // A pop removes the top overlay only if it owns that overlay. Popped states without
          // overlays just use up one iteration.
          if (poppedOverlay.state().equals(popped)) {
            overlays.remove(overlays.size() - 1);
            // Only the topmost removed overlay is animated out. Overlays below it are removed at
            // once.
            if (firstOverlayToRemove != null) {
              removeView((View) poppedOverlay);
            }
            else {
              firstOverlayToRemove = poppedOverlay;
            }
          }
          // Stops early once no overlays remain.
          if (overlays.isEmpty()) {
            break;
          }
        }

        if (!overlays.isEmpty()) {
          ((View) overlays.get(overlays.size() - 1)).setVisibility(VISIBLE);
        }

        //Has an overlay for a popped state. Animate it out.
        if (firstOverlayToRemove instanceof OverlayAnimator) {
          ((OverlayAnimator) firstOverlayToRemove).animateOut((View) firstOverlayToRemove);
        }
        else if (firstOverlayToRemove instanceof View) {
          // Fallback 300 ms fade-out. The listener removes the view when the fade ends.
          View view = (View) firstOverlayToRemove;
          view.animate()
              .alpha(0.0f)
              .setDuration(300L)
              .setListener(new RemovedOnCompletionAnimatorListener(view))
              .start();
        }
      }
    }
    else {
      // The default case now is that a new state with a corresponding overlay needs to be pushed.
      State topState = stateStack.get(stateStack.size() - 1);
      // An equal-size stack changes nothing. For a larger stack, only the top state is checked.
      if (topState.hasOverlay() && stateStack.size() > previouslyObservedStates.size()) {
        // We've pushed an overlay on the stack, so we need to include it.
        // Make the last shown one gone
        if (!overlays.isEmpty()) {
          ((View) overlays.get(overlays.size() - 1)).setVisibility(GONE);
        }
        //Inflate it, add it, and animate it in
        View overlayView = inflateOverlay(stateStack.get(stateStack.size() - 1));
        addView(overlayView);
        overlays.add((EcceHomoContextualOverlay) overlayView);

        if (overlayView instanceof OverlayAnimator) {
          ((OverlayAnimator) overlayView).animateIn(overlayView);
        }
        else {
          // Starts fully transparent so it fades in over 200 ms.
          overlayView.setAlpha(0.0f);
          overlayView.animate().alpha(1.0f).setDuration(200L).start();
        }
      }
    }
    // Stored by reference. The pop branch copies it before changing anything.
    previouslyObservedStates = stateStack;
  }

  private View inflateOverlay(State state){
    if (!state.hasOverlay()) {
      throw new IllegalArgumentException("state.hasOverlay == false");
    }

    // Inflated with this view as parent for layout params but not attached. The caller adds it.
    View overlay = LayoutInflater.from(getContext()).inflate(state.overlayLayoutRes, this, false);
    if (!(overlay instanceof EcceHomoContextualOverlay)) {
      throw new IllegalArgumentException("State with id="
          + state.id
          + " has a overlayLayoutRes that inflates a view not conforming to the"
          + " EcceHomoContextualOverlay interface");
    }
    State overlayState = state;

    ((EcceHomoContextualOverlay) overlay).setState(overlayState);

    // The order matters: setState runs before any stream or spring system is connected.
    if (overlay instanceof EcceHomoView.SpringSystemConnectable) {
      SpringSystem nonNullSpringSystem =
          springSystem.orElseThrow(() -> new NullPointerException("springSystem == null"));
      ((EcceHomoView.SpringSystemConnectable) overlay).onSpringSystemConnected(nonNullSpringSystem);
    }

    if (overlay instanceof EcceHomoView.FilteredSourceProviderConnectable) {
      Observable<EcceHomoView.FilteredSourceProvider> nonNullProvider =
          filteredSourceProviderObservable;
      if (nonNullProvider == null) {
        throw new NullPointerException("filteredSourceProviderObservable == null");
      }
      ((EcceHomoView.FilteredSourceProviderConnectable) overlay)
          .onFilteredSourceConnected(nonNullProvider);
    }

    // Every overlay subscribes to the same switched view model stream as the container.
    if (overlay instanceof EcceHomoViewModel.Subscriber) {
      ((EcceHomoViewModel.Subscriber) overlay).onEcceHomoViewModelProvided(viewModelObservable);
    }
    return overlay;
  }

  /**
   * Lets an overlay supply its own entry and exit animations. animateOut must remove the view
   * itself, because the container only detaches it from the list.
   */
  public interface OverlayAnimator {
    void animateIn(View target);

    void animateOut(View target);
  }
}
