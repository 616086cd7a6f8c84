/*
 * Describes a takeover screen built from remote content: an icon, a background image and colours,
 * a title, a message, and a list of action buttons. It also exposes back handling and a finish
 * signal. Subscriber and Provider pass an observable of it between screens.
 */
package com.renlabex.families.android.viewmodel.engagment;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface TakeoverViewModel extends BaseViewModel {
  Observable<String> iconUrlObservable();
  Observable<String> backgroundSvgUrlObservable();
  Observable<List<Integer>> backgroundColorsObservable();

  Observable<? extends CharSequence> titleObservable();
  Observable<? extends CharSequence> messageObservable();
  Observable<List<TakeoverActionViewModel>> actionsObservable();

  void onBackPressed();

  Observable<Void> finishObservable();

  /**
   * Implemented by screens that accept a takeover view model observable.
   */
  interface Subscriber {
    void onTakeoverViewModelProvided(Observable<TakeoverViewModel> takeoverViewModelObservable);
  }

  /**
   * Implemented by whatever supplies that observable.
   */
  interface Provider {
    Observable<TakeoverViewModel> takeoverViewModelObservable();
  }
}
