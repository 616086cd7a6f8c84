/*
 * Builds the texts for the delete-child row from the child's name inputs and hands the delete
 * request to the parent settings view model. Both text streams switch to the parent's current
 * add-child view model, so replacing it drops the subscriptions to the old name inputs.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import android.content.Context;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

import rx.Observable;

final class AddChildDeleteChildViewModelImpl extends BaseViewModelImpl
    implements AddChildDeleteChildViewModel {

  private final AddChildSettingsViewModelImpl parentViewModel;

  AddChildDeleteChildViewModelImpl(AddChildSettingsViewModelImpl parentViewModel) {
    this.parentViewModel = parentViewModel;
  }

  @Override
  public Observable<? extends CharSequence> messageObservable(Context context) {
    // Only the trimmed first name feeds the delete message, so a first name of "  Ana " produces
    // the message with "Ana".
    return parentViewModel
        .addChildViewModelObservable()
        .switchMap(AddChildViewModel::firstNameInputObservable)
        .map(String::trim)
        .map(trimmed -> context.getString(R.string.add_child_delete_message, trimmed));
  }

  @Override
  public Observable<? extends CharSequence> actionLabelObservable(Context context) {
    return parentViewModel
        .addChildViewModelObservable()
        .switchMap(
            addChildViewModel ->
                Observable.combineLatest(
                        addChildViewModel.firstNameInputObservable(),
                        addChildViewModel.lastNameInputObservable(),
                        (firstName, lastName) -> {
                          // Joins whichever parts are present: "Ana" and "Lee" give "Ana Lee", an
                          // empty first name gives just "Lee", and an empty last name gives just
                          // "Ana". Repeated results are then suppressed.
                          if (TextUtils.isEmpty(firstName)) {
                            return lastName;
                          }
                          if (TextUtils.isEmpty(lastName)) {
                            return firstName;
                          }
                          return firstName + " " + lastName;
                        })
                    .distinctUntilChanged())
        .map(fullName -> context.getString(R.string.add_child_delete_action, fullName));
  }

  @Override
  public void openDeleteDialog() {
    parentViewModel.showRemoveChildDialog();
  }
}
