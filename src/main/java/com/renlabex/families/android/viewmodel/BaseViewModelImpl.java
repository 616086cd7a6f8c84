package com.renlabex.families.android.viewmodel;

import android.net.Uri;
import android.os.Bundle;

import com.renlabex.families.android.model.tuple.Tuple2;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class BaseViewModelImpl implements BaseViewModel {

  protected BaseViewModelImpl() {}

  /**
   * A PublishSubject does not replay, so requests emitted before anyone subscribes are lost.
   */
  protected final PublishSubject<Tuple2<Uri, Bundle>> routingRequestedSubject =
      PublishSubject.create();

  /**
   * Merges this model's own requests with those of its current children. switchMap drops the
   * previous children's streams when a new list arrives.
   */
  @Override public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
    return Observable.merge(
        routingRequestedSubject,
        childViewModelsObservable().switchMap(
            viewModels -> Observable.from(viewModels).flatMap(
                BaseViewModel::routingRequestedObservable)));
  }

  /**
   * Returns an {@link Observable} which emits the list of {@link BaseViewModel BaseViewModels} that
   * should have routing traversed by the default implementation of {@link
   * #routingRequestedObservable()}.
   */
  public Observable<List<BaseViewModel>> childViewModelsObservable() {
    // Empty by default, so only routingRequestedSubject emits.
    return Observable.empty();
  }
}
