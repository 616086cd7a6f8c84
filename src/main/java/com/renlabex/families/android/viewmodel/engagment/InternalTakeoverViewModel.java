/*
 * Declares what an in-app takeover screen exposes: its texts and image as observables, its user
 * actions, and a finish signal. Subscriber and Provider let screens pass an observable of the view
 * model between each other.
 */
package com.renlabex.families.android.viewmodel.engagment;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public interface InternalTakeoverViewModel extends BaseViewModel {

  Observable<? extends CharSequence> titleObservable();
  Observable<? extends CharSequence> messageObservable();
  Observable<? extends CharSequence> positiveLabelObservable();
  Observable<? extends CharSequence> negativeLabelObservable();
  Observable<Integer> imageResObservable();

  /**
   * Emits null as a Void value once the screen should close.
   */
  Observable<Void> finishObservable();

  void positiveAction(Context context);
  void negativeAction(Context context);
  void onBackPressed(Context context);

  interface Subscriber {
    void onInternalTakeoverViewModelProvided(Observable<InternalTakeoverViewModel> takeoverViewModelObservable);
  }

  interface Provider {
    Observable<InternalTakeoverViewModel> internalTakeoverViewModelObservable();
  }

  /**
   * These preference keys identify which takeover was shown.
   */
  String INVITE_FAMILY = "invite_family";
  String FIRST_MOMENT = "first_moment";

  /**
   * Retained only in source, so it has no effect at run time.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface PreferencesKey {}
}
