/*
 * Shows a consent screen driven by the ConsentViewModel stream most recently passed to
 * onConsentViewModelProvided, and sends accept taps back to it. That stream is kept in a
 * BehaviorSubject and flattened with switchMap, so every binding made in onViewCreated follows the
 * newest stream, even if it arrived before the view existed. The current view model supplies the
 * title, body and list text, toasts, routing requests and the progress overlay's visibility, and
 * each subscription is composed with bindToLifecycle().
 */
package com.renlabex.families.android.fragment.consent;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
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
import com.renlabex.families.android.viewmodel.consent.ConsentViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ConsentFragment extends BaseFragment implements ConsentViewModel.Subscriber {

    /**
     * As a BehaviorSubject it replays the last provided stream to subscriptions made later in
     * onViewCreated, so the order of provide and view creation does not matter.
     */
    private final BehaviorSubject<Observable<ConsentViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * switchMap unsubscribes from the previous stream when a new one is provided, so only the
     * newest view model drives the screen.
     */
    private final Observable<ConsentViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(observable -> observable);

    @BindView(R.id.title) TextView title;
    @BindView(R.id.body) TextView body;
    @BindView(R.id.list) TextView list;
    @BindView(R.id.accept) View accept;
    @BindView(R.id.indeterminate) View indeterminate;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_consent);
    }

    @Override public void onViewCreated(View view, Bundle instanceState) {
        super.onViewCreated(view, instanceState);

        // Without LinkMovementMethod, link spans in the body text are drawn but do not respond to
        // taps.
        body.setMovementMethod(LinkMovementMethod.getInstance());

        viewModelObservable.switchMap(vm -> vm.titleObservable(getContext()))
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(title));

        viewModelObservable.switchMap(vm -> vm.bodyObservable(getContext()))
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(body));

        viewModelObservable.switchMap(vm -> vm.listObservable(getContext()))
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(list));

        // Each tap takes exactly one view model from the current stream and calls giveConsent on
        // it. If none has been provided yet, the tap waits for one, and a later tap replaces that
        // wait through switchMap.
        RxView.clicks(accept)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(ConsentViewModel::giveConsent);

        viewModelObservable.switchMap(ConsentViewModel::toastMessageObservable)
                .compose(bindToLifecycle())
                .subscribe(message -> Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show());

        viewModelObservable.switchMap(BaseViewModel::routingRequestedObservable)
                .compose(bindToLifecycle())
                .subscribe(tuple -> Routing.route(getContext(), tuple.first, tuple.second));

        viewModelObservable.switchMap(ConsentViewModel::showIndeterminateObservable)
                .compose(bindToLifecycle())
                .subscribe(RxView.visibility(indeterminate));

        // Swallow clicks so they don't reach views behind the progress overlay
        RxView.clicks(indeterminate).compose(bindToLifecycle()).subscribe();
    }

    /**
     * Can run before or after onViewCreated, because the subject holds the value for later
     * subscribers.
     */
    @Override public void onConsentViewModelProvided(Observable<ConsentViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }
}
