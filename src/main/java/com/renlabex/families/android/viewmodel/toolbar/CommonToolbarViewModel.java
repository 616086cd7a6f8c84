/*
 * Fixed toolbar setup built from string resource ids: a title, a back button that is always
 * visible and enabled, and at most one plain right button. Each state stream emits a single value
 * when subscribed. Taps are pushed into relays that the hosting screen reads through
 * backTappedObservable and rightBarButtonTappedObservable. A right button id of 0 means there is
 * no right button.
 */
package com.renlabex.families.android.viewmodel.toolbar;

import android.content.Context;

import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Collections;
import java.util.List;

import rx.Observable;

public class CommonToolbarViewModel extends BaseViewModelImpl implements ToolbarViewModel {

  private final int titleResId;

  private final int rightButtonStringResId;

  /**
   * PublishRelay passes taps only to current subscribers and never terminates, so a tap made
   * before anyone subscribes is dropped.
   */
  private final PublishRelay<Unit> backTappedRelay = PublishRelay.create();

  private final PublishRelay<RightBarButtonItem> rightBarButtonTappedRelay = PublishRelay.create();

  public CommonToolbarViewModel(int titleResId) {
    // 0 is the "no right button" marker checked by the right-button methods below.
    this(titleResId, 0);
  }

  public CommonToolbarViewModel(int titleResId, int rightButtonStringResId) {
    this.titleResId = titleResId;
    this.rightButtonStringResId = rightButtonStringResId;
  }

  @Override
  public Observable<Optional<String>> titleObservable(Context context) {
    return Observable.just(Optional.of(context.getString(titleResId)));
  }

  @Override
  public Observable<Boolean> backVisibleObservable() {
    return Observable.just(Boolean.TRUE);
  }

  @Override
  public Observable<Boolean> backEnabledObservable() {
    return Observable.just(Boolean.TRUE);
  }

  @Override
  public Observable<List<? extends RightBarButtonItem>> rightBarButtonItemsObservable(
      Context context) {
    if (rightButtonStringResId != 0) {
      // Builds a simple item with icon id 0 and the resolved label; a new item is made on each
      // call, but items compare equal by value.
      return Observable.just(Collections.singletonList(RightBarButtonItem.create(0, context.getString(rightButtonStringResId))));
    } else {
      return Observable.just(Collections.emptyList());
    }
  }

  @Override
  public Observable<Boolean> rightBarButtonVisibleObservable() {
    // Visibility and enabled state both depend only on whether a nonzero right button id was
    // given.
    return Observable.just(rightButtonStringResId != 0);
  }

  @Override
  public Observable<Boolean> rightBarButtonEnabledObservable() {
    return Observable.just(rightButtonStringResId != 0);
  }

  @Override
  public void back() {
    backTappedRelay.call(Unit.unit());
  }

  @Override
  public void tappedSimple(RightBarButtonItem item) {
    // Forwards the item the view passes, so subscribers receive the same instance that was tapped.
    rightBarButtonTappedRelay.call(item);
  }

  public Observable<Unit> backTappedObservable() {
    return backTappedRelay;
  }

  public Observable<RightBarButtonItem> rightBarButtonTappedObservable() {
    return rightBarButtonTappedRelay;
  }
}
