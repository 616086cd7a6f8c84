/*
 * Shows an invitation screen with accept and decline buttons, driven by the
 * InviteAcceptanceViewModel stream most recently passed to onInviteAcceptanceViewModelProvided.
 * The stream sits in a BehaviorSubject and is flattened with switchMap, so the bindings made in
 * onViewCreated always follow the newest view model, whichever of the two calls comes first. The
 * title, toasts, routing requests and progress overlay visibility come from that view model, and
 * each tap is forwarded to it.
 */
package com.renlabex.families.android.fragment.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.consent.InviteAcceptanceViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class InviteAcceptanceFragment extends BaseFragment implements InviteAcceptanceViewModel.Subscriber {

    /**
     * Replays the last provided stream to subscribers that attach later, and switchMap drops the
     * earlier stream when a new one arrives.
     */
    private final BehaviorSubject<Observable<InviteAcceptanceViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<InviteAcceptanceViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(observable -> observable);

    @BindView(R.id.title) TextView title;
    @BindView(R.id.accept) View accept;
    @BindView(R.id.decline) View decline;
    @BindView(R.id.indeterminate) View indeterminate;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_invite_acceptance);
    }

    @Override public void onViewCreated(View view, Bundle instanceState) {
        super.onViewCreated(view, instanceState);

        viewModelObservable.switchMap(vm -> vm.titleObservable(getContext()))
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(title));

        // Each tap takes exactly one view model and calls accept on it. A tap made before any view
        // model exists waits until one is provided, and a newer tap cancels that wait.
        RxView.clicks(accept)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(InviteAcceptanceViewModel::accept);

        // Works like the accept tap, but calls decline on the taken view model.
        RxView.clicks(decline)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(InviteAcceptanceViewModel::decline);

        viewModelObservable.switchMap(InviteAcceptanceViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .subscribe(message -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());

        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> Routing.route(getContext(), tuple.first, tuple.second));

        viewModelObservable.switchMap(InviteAcceptanceViewModel::showIndeterminateObservable)
                .compose(bindToLifecycle())
                .subscribe(RxView.visibility(indeterminate));

        // Swallow clicks so they don't reach views behind the progress overlay
        RxView.clicks(indeterminate).compose(bindToLifecycle()).subscribe();
    }

    /**
     * The subject keeps this stream for bindings made in onViewCreated, even when it arrives
     * earlier.
     */
    @Override public void onInviteAcceptanceViewModelProvided(Observable<InviteAcceptanceViewModel> viewModelObservable) {
        this.viewModelObservableSubject.onNext(viewModelObservable);
    }
}
