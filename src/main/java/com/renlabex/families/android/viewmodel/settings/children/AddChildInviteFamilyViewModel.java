/*
 * Describes the invite row: whether its action is enabled, and a trigger that starts a family
 * invite.
 */
package com.renlabex.families.android.viewmodel.settings.children;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface AddChildInviteFamilyViewModel extends BaseViewModel {

  Observable<Boolean> actionsEnabledObservable();

  void triggerInviteFamily();

}
