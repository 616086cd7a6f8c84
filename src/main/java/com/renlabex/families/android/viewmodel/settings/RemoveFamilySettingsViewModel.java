/*
 * Contract for the remove-family confirmation dialog: streams for whether actions are enabled,
 * whether the dialog can be cancelled, when to dismiss it and toast text, plus setUser to choose
 * the target and triggerRemove to request removal.
 */
package com.renlabex.families.android.viewmodel.settings;

import com.renlabex.families.android.model.User;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import rx.Observable;

public interface RemoveFamilySettingsViewModel extends BaseViewModel {
    interface Subscriber {
        void onRemoveFamilySettingsViewModelProvided(Observable<RemoveFamilySettingsViewModel> observable);
    }

    interface Provider {
        Observable<RemoveFamilySettingsViewModel> removeFamilySettingsViewModelObservable();
    }

    Observable<Boolean> actionsEnabledObservable();

    Observable<Boolean> dialogCancelableObservable();

    Observable<Void> dismissDialogTriggerObservable();

    Observable<? extends CharSequence> toastMessageObservable();

    void setUser(User user);

    void triggerRemove();
}
