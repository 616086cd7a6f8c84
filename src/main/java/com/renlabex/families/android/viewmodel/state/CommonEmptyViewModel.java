/*
 * Presents a fixed empty state. Title, description and action text are looked up from string
 * resources in the given Context, and the image is a drawable resource; each is wrapped in a
 * single-value Observable. The state is always full page, and the action calls refresh() on the
 * WorkService.
 */
package com.renlabex.families.android.viewmodel.state;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.StableIdViewModel;
import com.renlabex.families.android.viewmodel.WorkService;

import rx.Observable;

public final class CommonEmptyViewModel extends BaseViewModelImpl implements
    EmptyViewModel, StableIdViewModel {

  private final WorkService workService;
  /**
   * Resource ids are stored unresolved and turned into text only when an Observable is requested,
   * because resolving them needs a Context.
   */
  private final int titleStringResId, descriptionStringResId, actionStringResId, imageResId;

  public CommonEmptyViewModel(@NonNull WorkService workService,
      @StringRes int titleStringResId,
      @StringRes int descriptionStringResId,
      @StringRes int actionStringResId) {
    // Without an explicit image, the empty state falls back to R.drawable.ic_channels_empty.
    this(workService, titleStringResId, descriptionStringResId, actionStringResId,
        R.drawable.ic_channels_empty);
  }

  public CommonEmptyViewModel(@NonNull WorkService workService,
      @StringRes int titleStringResId,
      @StringRes int descriptionStringResId,
      @StringRes int actionStringResId,
      @DrawableRes int imageResId) {
    this.workService = workService;
    this.titleStringResId = titleStringResId;
    this.descriptionStringResId = descriptionStringResId;
    this.imageResId = imageResId;
    this.actionStringResId = actionStringResId;
  }

  @NonNull @Override public Observable<Optional<? extends CharSequence>> titleObservable(@NonNull
      Context context) {
    // The Optional is always present, so a subscriber gets exactly one value holding the resolved
    // string, followed by completion.
    return Observable.just(Optional.of(context.getString(titleStringResId)));
  }

  @NonNull @Override public Observable<Optional<? extends CharSequence>> descriptionObservable(@NonNull
      Context context) {
    return Observable.just(Optional.of(context.getString(descriptionStringResId)));
  }

  @NonNull @Override public Observable<Optional<? extends CharSequence>> actionObservable(@NonNull
      Context context) {
    return Observable.just(Optional.of(context.getString(actionStringResId)));
  }

  @NonNull @Override public Observable<Optional<Integer>> imageResObservable() {
    return Observable.just(Optional.of(imageResId));
  }

  @NonNull @Override public Observable<Boolean> isFullPageObservable() {
    return Observable.just(true);
  }

  /**
   * The id is whatever hashCode() returns for this instance, so two view models share an id only
   * when their hash codes match.
   */
  @Override public int stableId() {
    return hashCode();
  }

  @Override public void action() {
    workService.refresh();
  }
}
