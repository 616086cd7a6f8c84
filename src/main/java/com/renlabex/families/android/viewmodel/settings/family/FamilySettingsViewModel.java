/*
 * Contract for the family settings section: a list of mixed row objects for an adapter, and toast
 * messages. It includes Provider and Subscriber interfaces for passing the view model around as an
 * observable.
 */
package com.renlabex.families.android.viewmodel.settings.family;

import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.settings.FragmentManagerSubscriber;

import java.util.List;

import rx.Observable;

public interface FamilySettingsViewModel extends BaseViewModel, FragmentManagerSubscriber {

    /**
     * A raw List, since it mixes a header, row view models and marker rows.
     */
    Observable<List> adapterSourcesObservable();

    Observable<? extends CharSequence> toastMessageObservable();


    interface Provider {
        Observable<FamilySettingsViewModel> familySettingsViewModelObservable();
    }


    interface Subscriber {
        void onFamilySettingsViewModelProvided(Observable<FamilySettingsViewModel> viewModel);
    }
}
