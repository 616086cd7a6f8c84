/*
 * Runs the invite screen by sharing one view model among its parts. A Provider fragment's view
 * model stream is copied into a BehaviorSubject. The toolbar layout and any Subscriber fragment
 * are given that same subject. Because the subject replays its latest value, a subscriber sees the
 * current view model whether it attaches before or after the provider. A back trigger from the
 * current view model finishes the activity.
 */
package com.renlabex.families.android.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.invite.InviteSomeoneWorkerFragment;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModel;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.subjects.BehaviorSubject;

public final class InviteSomeoneActivity extends ToolbarActivity {

    /**
     * Holds only the most recent view model and replays it to each new subscriber, so join order
     * does not matter.
     */
    private final BehaviorSubject<InviteSomeoneViewModel> viewModelSubject = BehaviorSubject.create();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_someone);
        loadWorkers();
        loadView();
        bindToViewModel();
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Subscribers get the live subject rather than one value, so they also see every later
        // view model.
        if (fragment instanceof InviteSomeoneViewModel.Subscriber) {
            ((InviteSomeoneViewModel.Subscriber) fragment).onInviteSomeoneViewModelProvided(viewModelSubject);
        }
        // The provider's values are forwarded until DESTROY, which ends the copying along with the
        // activity.
        if (fragment instanceof InviteSomeoneViewModel.Provider) {
            ((InviteSomeoneViewModel.Provider) fragment).inviteSomeoneViewModelObservable()
                                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                        .subscribe(viewModelSubject::onNext);
        }
    }

    @Override protected String getScreenName() {
        return "invite_someone";
    }

    private void loadWorkers() {
        addWorkerFragment(InviteSomeoneWorkerFragment.class);
    }

    private void loadView() {
        // The cast requires the custom toolbar layout's root to implement the Subscriber
        // interface, or a ClassCastException is thrown.
        setCustomToolbarLayout(R.layout.action_bar_invite_someone);
        ((InviteSomeoneViewModel.Subscriber) getCustomToolbarLayout()).onInviteSomeoneViewModelProvided(viewModelSubject);
    }

    private void bindToViewModel() {
        // switchMap drops the old view model's back trigger when a new one arrives, so only the
        // latest view model can close the screen.
        viewModelSubject.switchMap(InviteSomeoneViewModel::backTriggerObservable)
                        .compose(bindToLifecycle())
                        .subscribe(unit -> finish());
    }
}
