/*
 * Floating button that starts a new post in a channel. It follows the latest ChannelViewModel and
 * takes its visibility from canCreatePostObservable: the first value after attach is applied at
 * once with no animation, and each later value runs a show or hide animation through setVisible. A
 * tap calls createPost on the current model. The animator field keeps the last animation so the
 * next change can cancel it first.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.utility.GoneOnCompletionAnimatorListener;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class PostCreateView extends FloatingActionButton implements ChannelViewModel.Subscriber {

  private final BehaviorSubject<Observable<ChannelViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<ChannelViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(collection -> collection);
  private final Action1<Boolean> visibilityAction = this::setVisible;

  /**
   * Empty until the first animated change; after that it holds the last animation started.
   */
  private Optional<ViewPropertyAnimator> animator = Optional.empty();

  public PostCreateView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PostCreateView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void setVisible(boolean visible) {
    if (visible) {
      // Cancelling first stops a running hide or show, so the two do not overlap before the start
      // values below are set.
      animator.ifPresent(ViewPropertyAnimator::cancel);

      setVisibility(View.VISIBLE);
      // The button starts transparent, at zero size and turned -45 degrees; over 250 ms it fades
      // in, grows to full size and turns upright.
      setAlpha(0f);
      setScaleX(0f);
      setScaleY(0f);
      setRotation(-45f);

      // animate() returns the view's shared animator, so setListener(null) removes the listener an
      // earlier hide attached.
      animator = Optional.of(animate().alpha(1f)
                                      .scaleX(1f)
                                      .scaleY(1f)
                                      .rotation(0f)
                                      .setDuration(250)
                                      .setInterpolator(new DecelerateInterpolator())
                                      .setListener(null));
      animator.ifPresent(ViewPropertyAnimator::start);
    } else {
      animator.ifPresent(ViewPropertyAnimator::cancel);

      // Only a visible button is animated out over 300 ms, with the listener attached for the end
      // of the fade and shrink; a button that is already hidden is left as is.
      if (getVisibility() == View.VISIBLE) {
        animator = Optional.of(animate().alpha(0f)
                                        .scaleX(0f)
                                        .scaleY(0f)
                                        .setDuration(300)
                                        .setInterpolator(new LinearOutSlowInInterpolator())
                                        .setListener(new GoneOnCompletionAnimatorListener(this)));
        animator.ifPresent(ViewPropertyAnimator::start);
      }
    }
  }

  @Override
  public void onChannelViewModelProvided(Observable<ChannelViewModel> viewModelObservable) {
    viewModelObservableSubject.onNext(viewModelObservable);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Only the first value after attach is set directly, so the button starts in the right state
    // without animating; skip(1) below sends every later value through the animation.
    viewModelObservable.switchMap(ChannelViewModel::canCreatePostObservable)
                       .take(1)
                       .compose(RxLifecycleAndroid.bindView(this))
                       .subscribe(RxView.visibility(this));

    viewModelObservable.switchMap(ChannelViewModel::canCreatePostObservable)
                       .skip(1)
                       .compose(RxLifecycleAndroid.bindView(this))
                       .subscribe(visibilityAction);

    // take(1) reads the current model once per tap, so each tap calls createPost once.
    RxView.clicks(this)
          .switchMap(ignored -> viewModelObservable.take(1))
          .compose(RxLifecycleAndroid.bindView(this))
          .subscribe(ChannelViewModel::createPost);
  }
}
