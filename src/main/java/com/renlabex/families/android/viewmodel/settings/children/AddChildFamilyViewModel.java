/*
 * Describes one family member row in the add-child settings: avatar, name and subtitle, plus two
 * toggles for timeline access and admin. Each toggle has a checked state and an enabled state.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import android.content.Context;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;
import rx.Subscription;

public interface AddChildFamilyViewModel extends BaseViewModel {

  Observable<String> avatarImageUrlObservable();

  Observable<String> displayNameObservable();

  Observable<? extends CharSequence> subtitleObservable(Context context);

  Observable<Boolean> subtitleVisibleObservable();

  Observable<Boolean> timelineAccessCheckedObservable();

  Observable<Boolean> timelineAccessEnabledObservable();

  Observable<Boolean> adminCheckedObservable();

  Observable<Boolean> adminEnabledObservable();

  /**
   * The setters return the Subscription so the caller can cancel a write that has not happened
   * yet.
   */
  Subscription setTimelineAccessChecked(boolean checked);

  Subscription setAdminChecked(boolean checked);

}
