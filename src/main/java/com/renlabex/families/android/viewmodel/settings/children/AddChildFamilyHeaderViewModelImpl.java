/*
 * Builds the family header label from the child's first name and from whether the screen is
 * editing an existing child or adding a new one. It switches to the parent's current add-child
 * view model and picks one of four strings: edit or new, each with or without a name.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import android.content.Context;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

import rx.Observable;

final class AddChildFamilyHeaderViewModelImpl extends BaseViewModelImpl
    implements AddChildFamilyHeaderViewModel {

  private final AddChildSettingsViewModelImpl viewModel;

  AddChildFamilyHeaderViewModelImpl(AddChildSettingsViewModelImpl viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Observable<? extends CharSequence> familyHeaderLabelObservable(Context context) {
    // withLatestFrom samples the editing flag only when the first name changes, so a later flag
    // change alone does not re-emit. Names emitted before the flag has emitted once are dropped.
    return viewModel
        .addChildViewModelObservable()
        .switchMap(AddChildViewModel::firstNameInputObservable)
        .withLatestFrom(viewModel.isEditingObservable(), Tuple::create)
        .map(
            tuple -> {
              boolean isEditing = tuple.second;
              if (isEditing) {
                if (TextUtils.isEmpty(tuple.first)) {
                  return context.getString(R.string.add_child_message_edit_nameless);
                }
                return context.getString(R.string.add_child_message_edit, tuple.first);
              }

              if (TextUtils.isEmpty(tuple.first)) {
                return context.getString(R.string.add_child_message_new_nameless);
              }
              return context.getString(R.string.add_child_message_new, tuple.first);
            });
  }

}
