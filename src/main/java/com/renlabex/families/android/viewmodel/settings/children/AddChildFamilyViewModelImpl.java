/*
 * Backs one family member row for the child being added or edited. Static details come from the
 * user preview given at construction. Toggle states are derived from the family and admin id sets
 * of the parent's current add-child view model, and toggle changes are written back to that view
 * model.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import android.content.Context;

import com.renlabex.families.android.data.service.user.ExtendedUserPreview;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

import rx.Observable;
import rx.Subscription;

final class AddChildFamilyViewModelImpl extends BaseViewModelImpl
    implements AddChildFamilyViewModel {

  private final AddChildSettingsViewModelImpl parentViewModel;
  private final ExtendedUserPreview user;

  AddChildFamilyViewModelImpl(AddChildSettingsViewModelImpl parentViewModel,
      ExtendedUserPreview user) {
    this.parentViewModel = parentViewModel;
    this.user = user;
  }

  @Override
  public Observable<String> avatarImageUrlObservable() {
    // A missing profile medium yields an empty URL rather than null.
    return Observable.just(user.getProfileMedium() != null ? user.getProfileMedium().getImageUrl() : "");
  }

  @Override
  public Observable<String> displayNameObservable() {
    return Observable.just(user.getDisplayName());
  }

  @Override
  public Observable<? extends CharSequence> subtitleObservable(Context context) {
    return Observable.just("");
  }

  @Override
  public Observable<Boolean> subtitleVisibleObservable() {
    return Observable.just(false);
  }

  @Override
  public Observable<Boolean> timelineAccessCheckedObservable() {
    // Checked when the child's family id set contains this user's id; repeated values are
    // suppressed.
    return parentViewModel
        .addChildViewModelObservable()
        .switchMap(AddChildViewModel::familyIdsObservable)
        .map(familyIds -> familyIds.contains(user.userDescriptor().id()))
        .distinctUntilChanged();
  }

  @Override
  public Observable<Boolean> timelineAccessEnabledObservable() {
    // Blocks unchecking the last family member: with access checked and a set size of 1,
    // isLastUser is true and the toggle is off. It is also off whenever the parent disables
    // actions, and nothing emits until all three sources have emitted.
    return Observable.combineLatest(
        timelineAccessCheckedObservable(),
        parentViewModel
            .addChildViewModelObservable()
            .switchMap(AddChildViewModel::familyIdsObservable)
            .map(CollectionUtils::size)
            .map(familySize -> familySize <= 1),
        parentViewModel.actionsEnabledObservable(),
        (isChecked, isLastUser, actionsEnabled) -> !(isChecked && isLastUser) && actionsEnabled)
        .distinctUntilChanged();
  }

  @Override
  public Observable<Boolean> adminCheckedObservable() {
    return parentViewModel
        .addChildViewModelObservable()
        .switchMap(AddChildViewModel::adminFamilyIdsObservable)
        .map(familyIds -> familyIds.contains(user.userDescriptor().id()))
        .distinctUntilChanged();
  }

  @Override
  public Observable<Boolean> adminEnabledObservable() {
    // Admin can only be toggled for a member who has timeline access, and only while actions are
    // enabled.
    return Observable.combineLatest(timelineAccessCheckedObservable(),
        parentViewModel.actionsEnabledObservable(),
        (isChecked, actionsEnabled) -> isChecked && actionsEnabled);
  }

  @Override
  public Subscription setTimelineAccessChecked(boolean checked) {
    // take(1) applies the change once to the current add-child view model and then completes,
    // rather than reapplying it each time that view model is replaced.
    return parentViewModel
        .addChildViewModelObservable()
        .take(1)
        .subscribe(viewModel -> viewModel.setUserTimelineAccess(user, checked));
  }

  @Override
  public Subscription setAdminChecked(boolean checked) {
    return parentViewModel
        .addChildViewModelObservable()
        .take(1)
        .subscribe(viewModel -> viewModel.setUserAdmin(user, checked));
  }

}
