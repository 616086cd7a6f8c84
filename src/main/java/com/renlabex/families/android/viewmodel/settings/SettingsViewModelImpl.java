/*
 * Combines the children, family and primary guardian link sections into one adapter state for the
 * settings screen and forwards their events. The children and family view models arrive through
 * setters into BehaviorSubjects. Every derived stream switchMaps or combines those subjects, so
 * replacing a section view model moves the streams to the new instance. adapterSourcesObservable
 * and childViewModelsObservable emit nothing until both setters have been called, because
 * combineLatest waits for each source.
 */
package com.renlabex.families.android.viewmodel.settings;

import android.os.Bundle;

import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple5;
import com.renlabex.families.android.utility.RemoteConfigUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsViewModel;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class SettingsViewModelImpl extends BaseViewModelImpl implements SettingsViewModel {

    public static SettingsViewModelImpl with(Bundle savedState,
                                             Observable<Unit> overlayObservable) {
        return new SettingsViewModelImpl(overlayObservable);
    }

    private final BehaviorSubject<ChildrenSettingsViewModel> childrenSettingsSubject = BehaviorSubject.create();
    private final BehaviorSubject<FamilySettingsViewModel> familySettingsSubject = BehaviorSubject.create();
    private final PublishSubject<Void> backTriggerSubject = PublishSubject.create();
    /**
     * Owned by this view model and created with it; its list is the fourth element of the adapter
     * tuple.
     */
    private final PrimaryGuardianLinkProviderViewModel primaryGuardianLinkProviderViewModel =
        new PrimaryGuardianLinkProviderViewModelImpl();
    private SettingsViewModelImpl(Observable<Unit> overlayObservable) {}

    @Override
    public Observable<Void> backTriggerObservable() {
        return backTriggerSubject;
    }

    @Override
    public Observable<Tuple5<List, List, List, List, Boolean>> adapterSourcesObservable() {
        // combineLatest emits once all five sources have emitted, then again on any change. The
        // tuple order is own children list, family list, other children list, primary guardian
        // link list, then the enable_iar_button flag. The flag stream starts with the
        // synchronously read value, so the tuple need not wait for the observable.
        // distinctUntilChanged drops the repeat if the observable then emits the same value.
        return Observable.combineLatest(
            childrenSettingsSubject.switchMap(ChildrenSettingsViewModel::myChildrenAdapterSourcesObservable),
            familySettingsSubject.switchMap(FamilySettingsViewModel::adapterSourcesObservable),
            childrenSettingsSubject.switchMap(ChildrenSettingsViewModel::otherChildrenAdapterSourcesObservable),
            primaryGuardianLinkProviderViewModel.adapterSourcesObservable(),
            RemoteConfigUtils.getBooleanObservable("enable_iar_button")
                             .startWith(RemoteConfigUtils.getBoolean("enable_iar_button"))
                             .distinctUntilChanged(),
            Tuple::create
        );
    }

    @Override
    public Observable<List<BaseViewModel>> childViewModelsObservable() {
        // Emits the two section view models as a list once both are set, and again whenever either
        // is replaced.
        return Observable.combineLatest(
            childrenSettingsSubject,
            familySettingsSubject,
            Arrays::asList
        );
    }

    @Override
    public Observable<CharSequence> toastMessageObservable() {
        // Only the family section contributes toast messages.
        return familySettingsSubject.switchMap(FamilySettingsViewModel::toastMessageObservable);
    }

    @Override
    public Observable<Child> unlinkChildTriggerObservable() {
        return childrenSettingsSubject.switchMap(ChildrenSettingsViewModel::unlinkChildTriggerObservable);
    }

    @Override
    public Observable<? extends FragmentManagerSubscriber> fragmentManagerSubscribersObservable() {
        // Emits each children or family view model as it is set, plus any replacement; because
        // both are BehaviorSubjects, a late subscriber still receives the current ones.
        return Observable.merge(childrenSettingsSubject, familySettingsSubject);
    }

    public void save(Bundle savedState) {
        // NOOP
    }

    @Override
    public void setChildrenSettingsViewModel(ChildrenSettingsViewModel childrenSettingsViewModel) {
        childrenSettingsSubject.onNext(childrenSettingsViewModel);
    }

    @Override
    public void setFamilySettingsViewModel(FamilySettingsViewModel familySettingsViewModel) {
        familySettingsSubject.onNext(familySettingsViewModel);
    }

    @Override
    public void triggerBack() {
        backTriggerSubject.onNext(null);
    }

    @Override
    public void triggerProfileSettings() {
        // The profile settings route carries no payload, so it is paired with null.
        routingRequestedSubject.onNext(Tuple.create(Routing.PROFILE_SETTINGS, null));
    }
}
