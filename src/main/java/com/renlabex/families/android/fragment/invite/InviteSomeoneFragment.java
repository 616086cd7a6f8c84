/*
 * Shows the invite-someone form and raises toasts from its view model. The model arrives through
 * onInviteSomeoneViewModelProvided and is relayed into a BehaviorSubject, which replays the latest
 * model to the recycler view and the toast stream even when it arrives before the view is created.
 */
package com.renlabex.families.android.fragment.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.view.invite.someone.InviteSomeoneRecyclerView;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class InviteSomeoneFragment extends BaseFragment implements InviteSomeoneViewModel.Subscriber {

    @BindView(R.id.recycler_view) InviteSomeoneRecyclerView recyclerView;
    /**
     * Keeps the last model, so subscribers attached in onViewCreated receive it at once.
     */
    private final BehaviorSubject<InviteSomeoneViewModel> viewModelSubject = BehaviorSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle sis) {
        return inflateAndBind(inflater, container, R.layout.fragment_invite_someone);
    }

    @Override
    public void onViewCreated(View v, Bundle sis) {
        super.onViewCreated(v, sis);
        recyclerView.onInviteSomeoneViewModelProvided(viewModelSubject);
        bindToViewModel();
    }

    @Override
    public void onInviteSomeoneViewModelProvided(Observable<InviteSomeoneViewModel> observable) {
        // Forwarding lasts until the fragment is destroyed, outliving any single view.
        observable.compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(viewModelSubject::onNext);
    }

    private void bindToViewModel() {
        // switchMap follows only the newest model's messages; each message becomes a long toast
        // built on the application context.
        viewModelSubject.switchMap(InviteSomeoneViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .map(messageSequence -> Toast.makeText(getContext().getApplicationContext(), messageSequence, Toast.LENGTH_LONG))
                .subscribe(Toast::show);
    }
}
