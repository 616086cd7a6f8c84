/*
 * Contract for the main settings screen, which aggregates the children and family settings view
 * models supplied through two setters. adapterSourcesObservable emits five values together: four
 * item lists and a Boolean. The screen also exposes back, profile and unlink triggers, toast text,
 * and the sections that need a FragmentManager.
 */
package com.renlabex.families.android.viewmodel.settings;

import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.tuple.Tuple5;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsViewModel;

import java.util.List;

import rx.Observable;

public interface SettingsViewModel extends BaseViewModel {
    interface Subscriber {
        void onSettingsViewModelProvided(Observable<SettingsViewModel> observable);
    }

    interface Provider {
        Observable<SettingsViewModel> settingsViewModelObservable();
    }

    Observable<Void> backTriggerObservable();

    Observable<Tuple5<List, List, List, List, Boolean>> adapterSourcesObservable();

    Observable<? extends FragmentManagerSubscriber> fragmentManagerSubscribersObservable();

    Observable<CharSequence> toastMessageObservable();

    Observable<Child> unlinkChildTriggerObservable();
    
    void setChildrenSettingsViewModel(ChildrenSettingsViewModel childrenSettingsViewModel);

    void setFamilySettingsViewModel(FamilySettingsViewModel familySettingsViewModel);

    void triggerBack();

    void triggerProfileSettings();
}
