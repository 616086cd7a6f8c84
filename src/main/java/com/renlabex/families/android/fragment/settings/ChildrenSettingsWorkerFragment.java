/*
 * Keeps one children-settings view model for this fragment and publishes it through a
 * BehaviorSubject, so any subscriber gets the current model at once. onCreate builds the model
 * from the saved Bundle and pushes it in; onSaveInstanceState writes the same model back out.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.settings.ChildrenSettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.ChildrenSettingsViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChildrenSettingsWorkerFragment extends BaseRetainedFragment implements ChildrenSettingsViewModel.Provider {
    private final BehaviorSubject<ChildrenSettingsViewModelImpl> viewModelSubject = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null Bundle on first creation is passed straight to the factory.
        viewModelSubject.onNext(ChildrenSettingsViewModelImpl.with(savedInstanceState));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getValue() is only non-null after onCreate has pushed a model, which the Android
        // lifecycle guarantees before state is saved.
        viewModelSubject.getValue().save(outState);
    }

    @Override
    public Observable<ChildrenSettingsViewModel> childrenSettingsViewModelObservable() {
        // The cast hands out the interface type rather than the Impl.
        return viewModelSubject.cast(ChildrenSettingsViewModel.class);
    }
}
