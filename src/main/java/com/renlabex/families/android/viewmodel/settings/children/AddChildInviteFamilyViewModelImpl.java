/*
 * Forwards the invite row's enabled state and its invite trigger to the parent settings view
 * model. The row therefore follows the same enabled state as the screen's other actions.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;

final class AddChildInviteFamilyViewModelImpl extends BaseViewModelImpl
    implements AddChildInviteFamilyViewModel {

  private final AddChildSettingsViewModelImpl viewModel;

  AddChildInviteFamilyViewModelImpl(AddChildSettingsViewModelImpl viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Observable<Boolean> actionsEnabledObservable() {
    return viewModel.actionsEnabledObservable();
  }

  @Override
  public void triggerInviteFamily() {
    viewModel.triggerInviteFamily();
  }
}
