/*
 * Loads the share-flow recipient list and writes it, with working and error state, into the
 * recipients view model taken from the capture-recipients view model stream. A fetch is triggered
 * by combining an explicit retry stream with changes to the session user's family, and each
 * trigger re-reads the current children ids. A new fetch cancels the previous request, and results
 * go to whichever view model the subject holds when they arrive.
 */
package com.renlabex.families.android.fragment.capture.share;

import android.os.Bundle;

import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModel;
import com.renlabex.families.android.viewmodel.capture.share.RecipientsViewModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class RecipientsWorkerFragment extends BaseRetainedFragment
        implements CaptureRecipientsViewModel.Subscriber {

    private final BehaviorSubject<RecipientsViewModel> viewModelSubject =
            BehaviorSubject.create();
    /**
     * The recipients request currently in flight; each fetch replaces it.
     */
    private Subscription recipientsSourceSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindToViewModel();
    }

    // Fetch

    private void bindToViewModel() {
        // Restarting the children-ids stream on each trigger resets distinctUntilChanged, so a
        // retry or family change refetches even with identical ids; between triggers, only a
        // changed id list causes a new request.
        fetchRecipientsTriggerObservable()
                .switchMap(__ -> childrenIdsObservable().distinctUntilChanged())
                .compose(bindToLifecycle())
                .subscribe(this::fetchRecipients);
    }

    private Observable<List<String>> childrenIdsObservable() {
        return viewModelSubject.switchMap(RecipientsViewModel::childrenIdsObservable);
    }

    private Observable<Void> fetchRecipientsTriggerObservable() {
        // combineLatest emits once both sources have emitted, then on every emission of either;
        // the values are ignored.
        return Observable.combineLatest(
                fetchRecipientsExplicitTriggerObservable(),
                refetchRecipientsTriggerObservable(),
                (a, b) -> null);
    }

    private Observable<Void> fetchRecipientsExplicitTriggerObservable() {
        // The leading null lets the first fetch run without waiting for a retry request.
        return viewModelSubject.switchMap(RecipientsViewModel::recipientsRetryTriggerObservable)
                .startWith((Void) null);
    }

    private Observable<Void> refetchRecipientsTriggerObservable() {
        // Reduces the user to its family and drops repeats, so only a family change, for example
        // from null to a family, triggers a refetch; other user updates are ignored.
        return Session.userObservable()
                .map(preview -> preview != null ? preview.getFamily() : null)
                .distinctUntilChanged()
                .map(__ -> null);
    }

    private void fetchRecipients(List<String> childrenIds) {
        // Cancelling first keeps an older, slower response from overwriting a newer one.
        RxUtils.unsubscribeIfNonNull(recipientsSourceSubscription);
        // The view model is read with take(1) after the response arrives, so the users go to the
        // model that is current at that moment.
        recipientsSourceSubscription = RestUtils.api()
                .getRecipients()
                .recipients(childrenIds)
                .compose(applyDefaultNetworkSchedulers())
                .compose(applyWorkingWhileSubscribed(updateWorking()))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .map(response -> response.users)
                .flatMap(users ->
                         viewModelSubject.take(1).map(model -> Tuple.create(model, users)))
                .subscribe(
                        tuple -> {
                            tuple.first.setRecipients(tuple.second);
                            // A successful load clears any earlier error by passing null.
                            updateErrorAction().call(null);
                        },
                        updateErrorAction());
    }

    private Action1<Boolean> updateWorking() {
        // Writes the flag to the current view model once; take(1) ends the subscription after that
        // single delivery.
        return working -> viewModelSubject
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .take(1)
                .subscribe(model -> model.setWorking(working));
    }

    private Action1<Throwable> updateErrorAction() {
        return error -> viewModelSubject
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .take(1)
                .subscribe(model -> model.setError(error));
    }

    // Api

    @Override
    public void onCaptureRecipientsViewModelProvided(
            Observable<CaptureRecipientsViewModel> captureRecipientsViewModelObservable) {
        // switchMap keeps only the recipients view model of the latest capture view model.
        captureRecipientsViewModelObservable
                .switchMap(CaptureRecipientsViewModel::recipientsViewModelObservable)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(viewModelSubject::onNext);
    }
}
