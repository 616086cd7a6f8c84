/*
 * Turns tab selections of an AHBottomNavigation into an RxJava 1 stream of tab indices.
 * Subscribing on the UI thread installs a listener that forwards each selected index, registers
 * its removal for unsubscription, and then emits the current tab so each subscriber starts with a
 * value.
 */
package com.renlabex.families.android.utility.rx.bottomnavigation;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;
import rx.functions.Func1;

final class TabSelectionsOnSubscribe implements Observable.OnSubscribe<Integer> {
    private final AHBottomNavigation view;
    private final Func1<Integer, Boolean> selectionPredicate;

    TabSelectionsOnSubscribe(AHBottomNavigation view, Func1<Integer, Boolean> selectionPredicate) {
        this.view = view;
        this.selectionPredicate = selectionPredicate;
    }

    @Override public void call(final Subscriber<? super Integer> subscriber) {
        Preconditions.checkUiThread();

        AHBottomNavigation.OnTabSelectedListener listener = (index, wasSelected) -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(index);
            }
            // The caller's predicate supplies the listener's return value for each index, and it
            // runs even after unsubscription.
            return selectionPredicate.call(index);
        };

        view.setOnTabSelectedListener(listener);

        subscriber.add(new MainThreadSubscription() {
            @Override protected void onUnsubscribe() {
                view.removeOnTabSelectedListener();
            }
        });

        subscriber.onNext(view.getCurrentItem());
    }
}
