/*
 * Holds the family-settings view model and forwards the remove-family and resend-invitation view
 * models it receives into it. onCreate creates the model from saved state and this fragment's
 * lifecycle stream, then pushes it into a BehaviorSubject. Each incoming sub-model observable is
 * handed to every model the subject emits, starting with the one it already holds. Because the
 * subject replays its latest value, these hand-offs work whether they arrive before or after
 * onCreate. State is written back through the same model on save.
 */
package com.renlabex.families.android.fragment.settings;

import android.os.Bundle;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.viewmodel.settings.RemoveFamilySettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.ResendInvitationSettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsViewModel;
import com.renlabex.families.android.viewmodel.settings.family.FamilySettingsViewModelImpl;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class FamilySettingsWorkerFragment extends BaseRetainedFragment implements
        FamilySettingsViewModel.Provider, RemoveFamilySettingsViewModel.Subscriber,
        ResendInvitationSettingsViewModel.Subscriber {
    private final BehaviorSubject<FamilySettingsViewModelImpl> viewModelSubject = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lifecycle stream is passed in so the model's own subscriptions can follow this
        // fragment's events.
        viewModelSubject.onNext(FamilySettingsViewModelImpl.with(savedInstanceState, lifecycle()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on onCreate having run first, since getValue() is null until then.
        viewModelSubject.getValue().save(outState);
    }

    @Override
    public Observable<FamilySettingsViewModel> familySettingsViewModelObservable() {
        // BehaviorSubject replays the current model to each new subscriber.
        return viewModelSubject.cast(FamilySettingsViewModel.class);
    }

    @Override
    public void onRemoveFamilySettingsViewModelProvided(Observable<RemoveFamilySettingsViewModel> removeFamilySettingsViewModelObservable) {
        // Ends at DESTROY so the lambda stops receiving models when this fragment goes away.
        // Calling this twice adds a second subscription, and each one forwards its own observable.
        viewModelSubject
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(viewModel -> viewModel.onRemoveFamilySettingsViewModelProvided(removeFamilySettingsViewModelObservable));
    }

    @Override
    public void onResendInvitationSettingsViewModelProvided(Observable<ResendInvitationSettingsViewModel> resendInvitationSettingsViewModelObservable) {
        // Same pattern as the remove-family hand-off: replayed current model first, then any later
        // one, until DESTROY.
        viewModelSubject
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(viewModel -> viewModel.onResendInvitationSettingsViewModelProvided(resendInvitationSettingsViewModelObservable));
    }
}
