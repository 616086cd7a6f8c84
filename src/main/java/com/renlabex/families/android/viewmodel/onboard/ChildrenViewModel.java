/*
 * Screen-facing view model for the children step of onboarding. It forwards to whichever
 * CommonOnboardViewModel was last passed to setOnboardViewModel. Every output observable
 * switchMaps off the behavior subject holding that model, so it emits nothing until a model is set
 * and rebinds when a new one arrives. The trigger methods call the current model directly and do
 * nothing while none is set.
 */
package com.renlabex.families.android.viewmodel.onboard;

import android.content.Context;
import android.os.Bundle;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.profile.AddChildViewModel;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChildrenViewModel extends BaseViewModelImpl {

    /**
     * savedInstanceState is ignored; the state lives in the CommonOnboardViewModel supplied later.
     */
    public static ChildrenViewModel with(Bundle savedInstanceState) {
        return new ChildrenViewModel();
    }

    private final BehaviorSubject<CommonOnboardViewModel> onboardViewModelSubject =
        BehaviorSubject.create();

    private ChildrenViewModel() {
        // Intentional no-op: see with()
    }

    public Observable<Boolean> nextEnabledObservable() {
        // Next is enabled only while actions are enabled and every child form reports valid. It is
        // recomputed whenever the child list or any child's validity changes.
        return onboardViewModelSubject
            .switchMap(coreViewModel ->
                Observable.combineLatest(
                    coreViewModel.actionsEnabledObservable(),
                    coreViewModel.addChildViewModelsObservable()
                        .switchMap(addChildViewModels ->
                            Observable.combineLatest(
                                Sequence.of(addChildViewModels)
                                    .map(AddChildViewModel::validObservable),
                                objects -> Sequence.of(objects).reduce(true,
                                    (accumulator, elem) -> accumulator && (Boolean) elem))),
                    (coreObserverOn, addChildObserverOn) ->
                        coreObserverOn && addChildObserverOn));
    }

    public Observable<Boolean> actionsEnabledObservable() {
        return onboardViewModelSubject.switchMap(CommonOnboardViewModel::actionsEnabledObservable);
    }

    public Observable<Boolean> completeProgressVisibleObservable() {
        return onboardViewModelSubject.switchMap(CommonOnboardViewModel::completeProgressVisible);
    }

    public Observable<List<AddChildViewModel>> childrenViewModelsObservable() {
        return onboardViewModelSubject.switchMap(CommonOnboardViewModel::addChildViewModelsObservable);
    }

    public Observable<CharSequence> toastMessageObservable() {
        return onboardViewModelSubject.switchMap(CommonOnboardViewModel::toastMessageObservable);
    }

    public Observable<CharSequence> actionViewTitleObservable(Context context) {
        // Counts the children and picks the plural title only above one, e.g. 1 child gives the
        // singular string and 2 the multiple one.
        return onboardViewModelSubject
            .switchMap(CommonOnboardViewModel::addChildViewModelsObservable)
            .map(CollectionUtils::size)
            .map(childCount -> childCount > 1)
            .map(multiple -> multiple ? R.string.onboard_add_child_multiple :
                R.string.onboard_add_child_singular)
            .map(context::getString);
    }

    public void triggerNext() {
        // Ignored until a model has been set, as in triggerAddChild and deleteChild.
        if (onboardViewModelSubject.hasValue()) {
            onboardViewModelSubject.getValue().triggerComplete();
        }
    }

    public void triggerAddChild() {
        if (onboardViewModelSubject.hasValue()) {
            onboardViewModelSubject.getValue().triggerAddChild();
        }
    }

    public void setOnboardViewModel(final CommonOnboardViewModel commonOnboardViewModel) {
        // The new model replaces the previous one for every switchMapped output.
        onboardViewModelSubject.onNext(commonOnboardViewModel);
    }

    public void deleteChild(AddChildViewModel addChildViewModel) {
        if (onboardViewModelSubject.hasValue()) {
            onboardViewModelSubject.getValue().deleteChild(addChildViewModel);
        }
    }

    public interface Provider {
        Observable<ChildrenViewModel> childrenViewModelObservable();
    }

    public interface Subscriber {
        void onChildrenViewModelProvided(Observable<ChildrenViewModel> childrenViewModelObservable);
    }
}
