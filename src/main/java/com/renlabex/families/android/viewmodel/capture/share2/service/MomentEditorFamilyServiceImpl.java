package com.renlabex.families.android.viewmodel.capture.share2.service;

import android.content.Context;

import com.jakewharton.rxbinding.internal.Preconditions;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class MomentEditorFamilyServiceImpl implements MomentEditorFamilyService {
  private final BehaviorRelay<List<User>> recipientsRelay;
  private final BehaviorRelay<Boolean> sharedWithAllFamilyRelay;

  /**
   * Creates a new default MomentEditorFamilyServiceImpl for the current editor's context
   *
   * @param context a Context to use
   * @param refreshObservable not used
   * @param priorMoment the Moment being edited to take initial values from. Will be null if creating
   * a new moment from the composer.
   */
  MomentEditorFamilyServiceImpl(
      Context context,
      Observable<Unit> refreshObservable,
      Moment priorMoment) {
    // Editing starts from the moment's own recipients and all-family flag.
    if (priorMoment  != null) {
      recipientsRelay = BehaviorRelay.create(priorMoment.recipients());
      sharedWithAllFamilyRelay = BehaviorRelay.create(priorMoment.sharedInclusive());
    } else {
      // A new moment starts with no recipients. The all-family default comes from a boolean
      // resource.
      recipientsRelay = BehaviorRelay.create(Collections.emptyList());
      sharedWithAllFamilyRelay = BehaviorRelay.create(context
          .getResources()
          .getBoolean(R.bool.capture_share_all_friends_and_family_checked_by_default));
    }
  }

  @Override
  public Observable<List<User>> recipientsObservable() {
    return recipientsRelay;
  }

  @Override
  public Observable<Boolean> sharedWithAllFamilyObservable() {
    // Setting the same value again does not re-emit. Recipients are not filtered this way.
    return sharedWithAllFamilyRelay.distinctUntilChanged();
  }

  @Override
  public void setRecipients(List<User> recipients) {
    Preconditions.checkUiThread();
    // Copied so later changes to the caller's list don't alter what subscribers already received.
    recipientsRelay.call(new ArrayList<>(recipients));
  }

  @Override
  public void setSharedWithAllFamily(boolean shareWithAllFamily) {
    Preconditions.checkUiThread();
    sharedWithAllFamilyRelay.call(shareWithAllFamily);
  }
}
