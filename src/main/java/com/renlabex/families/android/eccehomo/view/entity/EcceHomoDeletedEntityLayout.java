/*
 * Shows entities that were just deleted as short fade-out animations. The view model arrives as an
 * observable, possibly before the view is attached; a BehaviorSubject keeps the latest one and
 * switchMap follows it. On each attach the layout subscribes to that view model's deleted-entity
 * stream until the view detaches. Each deleted entity is inflated, highlighted as selected, then
 * shrunk and faded over 400 ms.
 */
package com.renlabex.families.android.eccehomo.view.entity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.utility.RemovedOnCompletionAnimatorListener;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoDeletedEntityLayout extends EcceHomoBaseEntityLayout
    implements EcceHomoViewModel.Subscriber {

  /**
   * Replays the latest observable to later subscribers, so the view model may be provided before
   * or after attachment.
   */
  private final BehaviorSubject<Observable<EcceHomoViewModel>> viewModelObservableSubject =
      BehaviorSubject.create();
  private final Observable<EcceHomoViewModel> viewModelObservable =
      viewModelObservableSubject.switchMap(o -> o);

  public EcceHomoDeletedEntityLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoDeletedEntityLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    bindToEcceHomo();
  }

  @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> observable) {
    viewModelObservableSubject.onNext(observable);
  }

  /**
   * @see EcceHomoViewModel#deletedEntityObservable()
   */
  private void bindToEcceHomo() {
    viewModelObservable
        .switchMap(EcceHomoViewModel::deletedEntityObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::addDeletedEntity);
  }

  private void addDeletedEntity(Entity entity) {
    EcceHomoEntityView view = inflateEntityView(entity);
    view.setSelectedEntity(true);
    addView(view);

    // The value runs from 1 to 0 and drives view alpha, highlight alpha and scale together.
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
    valueAnimator.setDuration(400L);
    valueAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
    valueAnimator.addUpdateListener(animation -> {
      final float value = (float) animation.getAnimatedValue();
      view.setAlpha(value);
      view.setSelectedEntityAlpha(value);

      LayoutParams lp = (LayoutParams) view.getLayoutParams();
      // Shrinks from full size to 80 %: a value of 0.5 gives 0.8 + 0.1 = 0.9.
      lp.setExternalScale(0.8f + 0.2f * value);

      // The external scale is only read in onMeasure, so a new layout pass is needed for the size
      // change to show.
      view.requestLayout();
    });
    valueAnimator.addListener(new RemovedOnCompletionAnimatorListener(view));
    valueAnimator.start();
  }
}
