/*
 * Hosts a worker fragment that supplies the invite acceptance view model, and hands that view
 * model's stream to attached fragments that subscribe. The provider's observable is held in a
 * BehaviorSubject and flattened by switchMap, so subscribers follow the latest provider whether
 * they attach before or after it. The activity itself does not act on the view model.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.consent.InviteAcceptanceWorkerFragment;
import com.renlabex.families.android.viewmodel.consent.InviteAcceptanceViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class InviteAcceptanceActivity extends BaseActivity {

    private final BehaviorSubject<Observable<InviteAcceptanceViewModel>> viewModelObservableSubject =
        BehaviorSubject.create();

    /**
     * switchMap drops the earlier provider's stream when a new one is pushed.
     */
    private final Observable<InviteAcceptanceViewModel> viewModelObservable =
        viewModelObservableSubject.switchMap(observable -> observable);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_acceptance);

        addWorkerFragment(InviteAcceptanceWorkerFragment.class);
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof InviteAcceptanceViewModel.Subscriber) {
            ((InviteAcceptanceViewModel.Subscriber) fragment)
                .onInviteAcceptanceViewModelProvided(viewModelObservable);
        }

        // A fragment that is both Subscriber and Provider is handed the stream before its own
        // provider is pushed. It still receives the view model because the subject replays it.
        if (fragment instanceof InviteAcceptanceViewModel.Provider) {
            viewModelObservableSubject.onNext(((InviteAcceptanceViewModel.Provider) fragment)
                .inviteAcceptanceViewModelObservable());
        }
    }

    @Override public void onBackPressed() {
        // The back button is ignored on this screen.
    }

    @Override protected String getScreenName() {
        return "invite_acceptance";
    }
}
