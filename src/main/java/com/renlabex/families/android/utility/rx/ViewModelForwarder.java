package com.renlabex.families.android.utility.rx;

import android.view.View;

import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Forwards the view-model stream that a view is handed into the view's subject. bindView ends the
 * forwarding when the view detaches, and restartIfStopped, called on attach, starts it again;
 * meanwhile the subject keeps its last value but takes no new ones.
 */
public final class ViewModelForwarder<T> {
    private final View view;
    private final Observer<T> subject;
    private Observable<T> providedViewModelObservable;
    private Subscription viewModelSubscription;

    public ViewModelForwarder(View view, Observer<T> subject) {
        this.view = view;
        this.subject = subject;
    }

    public void forward(Observable<T> viewModelObservable) {
        providedViewModelObservable = viewModelObservable;
        RxUtils.unsubscribeIfNonNull(viewModelSubscription);
        viewModelSubscription = providedViewModelObservable
                .compose(RxLifecycleAndroid.<T>bindView(view))
                .subscribe(subject::onNext);
    }

    public void restartIfStopped() {
        if (viewModelSubscription != null && viewModelSubscription.isUnsubscribed()) {
            forward(providedViewModelObservable);
        }
    }
}
