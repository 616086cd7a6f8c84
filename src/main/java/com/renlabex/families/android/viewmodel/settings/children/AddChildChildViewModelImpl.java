/*
 * Lets the embedded add-child form reach the settings view model. Both methods forward straight to
 * the shared parent, so the form sees the parent's add-child view model stream and bind
 * notifications go to the parent.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import com.renlabex.families.android.view.profile.children.AddChildView;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

import rx.Observable;

final class AddChildChildViewModelImpl extends BaseViewModelImpl implements AddChildChildViewModel {

  /**
   * The parent holds all the state; this object adds none of its own.
   */
  private final AddChildSettingsViewModelImpl viewModel;

  AddChildChildViewModelImpl(AddChildSettingsViewModelImpl viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Observable<AddChildViewModel> addChildViewModelObservable() {
    return viewModel.addChildViewModelObservable();
  }

  @Override
  public void onAddChildViewDidBind(AddChildView safeView) {
    viewModel.onAddChildViewDidBind(safeView);
  }

}
