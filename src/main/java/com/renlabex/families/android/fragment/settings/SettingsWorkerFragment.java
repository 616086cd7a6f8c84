/*
 * Central holder for the settings view model that wires it to the children, family and
 * remove-child view models supplied by other providers. Each incoming observable feeds its own
 * BehaviorSubject, so providers can arrive in any order and before or after onCreate.
 * bindToViewModel pairs the main model with the latest of each sub-model and passes it in through
 * setters. When the main model signals that a child should be unlinked, that child is handed to
 * the current remove-child model. The main model is created in onCreate from saved state and saved
 * back in onSaveInstanceState.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.settings.ChildrenSettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.RemoveChildViewModel;
import com.renlabex.families.android.viewmodel.settings.SettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.SettingsViewModelImpl;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class SettingsWorkerFragment extends BaseRetainedFragment implements
        SettingsViewModel.Provider, ChildrenSettingsViewModel.Subscriber,
        FamilySettingsViewModel.Subscriber, RemoveChildViewModel.Subscriber {
    /**
     * The main model; the other three subjects only buffer sub-models until they can be paired
     * with it.
     */
    private final BehaviorSubject<SettingsViewModelImpl> viewModelSubject = BehaviorSubject.create();
    /**
     * Latest children-settings model, replayed to the pairing in bindToViewModel.
     */
    private final BehaviorSubject<ChildrenSettingsViewModel> childrenSettingsViewModelSubject = BehaviorSubject.create();
    /**
     * Latest family-settings model, replayed the same way.
     */
    private final BehaviorSubject<FamilySettingsViewModel> familySettingsViewModelSubject = BehaviorSubject.create();
    /**
     * Latest remove-child model, read once per unlink trigger.
     */
    private final BehaviorSubject<RemoveChildViewModel> removeChildViewModelSubject = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model's work is tied to this fragment's destroy through takeUntilDestroyLifecycle.
        viewModelSubject.onNext(SettingsViewModelImpl.with(savedInstanceState,
                takeUntilDestroyLifecycle()));
        // Must follow onNext so the pairings start from an existing main model.
        bindToViewModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getValue() is only non-null once onCreate has run.
        viewModelSubject.getValue().save(outState);
    }

    @Override
    public Observable<SettingsViewModel> settingsViewModelObservable() {
        // Subscribers receive the current model immediately through replay.
        return viewModelSubject.cast(SettingsViewModel.class);
    }
    
    @Override
    public void onChildrenSettingsViewModelProvided(Observable<ChildrenSettingsViewModel> childrenSettingsViewModelObservable) {
        // Bound to DESTROY, so the subject stops receiving when this fragment is destroyed.
        childrenSettingsViewModelObservable
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(childrenSettingsViewModelSubject::onNext);
    }

    @Override
    public void onFamilySettingsViewModelProvided(Observable<FamilySettingsViewModel> familySettingsViewModelObservable) {
        // Feeds the family pairing in bindToViewModel.
        familySettingsViewModelObservable
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(familySettingsViewModelSubject::onNext);
    }

    @Override
    public void onRemoveChildSettingsViewModelProvided(Observable<RemoveChildViewModel> removeChildViewModelObservable) {
        // Feeds the unlink handling in bindToViewModel.
        removeChildViewModelObservable
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(removeChildViewModelSubject::onNext);
    }

    private void bindToViewModel() {
        // The setter runs with the latest pair whenever either side changes. For example, main
        // model M arrives, then C1 gives M.setChildrenSettingsViewModel(C1). A later C2 gives
        // M.setChildrenSettingsViewModel(C2). A new main model M2 receives the current C2 at once
        // through replay.
        viewModelSubject
                .switchMap(viewModel -> childrenSettingsViewModelSubject
                        .map(childrenSettingsViewModel -> Tuple.create(viewModel, childrenSettingsViewModel)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.setChildrenSettingsViewModel(tuple.second));

        // Same pairing for the family-settings model.
        viewModelSubject
                .switchMap(viewModel -> familySettingsViewModelSubject
                        .map(familySettingsViewModel -> Tuple.create(viewModel, familySettingsViewModel)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> tuple.first.setFamilySettingsViewModel(tuple.second));

        // Each unlink trigger waits for a remove-child model and takes only one. That child is
        // applied once to the model current at that moment and is not replayed onto later models.
        // If no remove-child model exists yet, it waits for the first one. A new trigger arriving
        // during that wait replaces the earlier one, because of switchMap.
        viewModelSubject
                .switchMap(SettingsViewModel::unlinkChildTriggerObservable)
                .switchMap(child -> removeChildViewModelSubject
                        .take(1)
                        .map(viewModel -> Tuple.create(child, viewModel)))
                .compose(bindToLifecycle())
                .subscribe(tuple -> {
                    // The remove-child model is marked as an unlink and then given the child from
                    // the trigger.
                    tuple.second.setUnlink(true);
                    tuple.second.setChild(tuple.first);
                });
    }
}
