/*
 * Drives a single button row from a view model. The button's enabled state and opacity follow the
 * model, a tap calls tapped on the latest model, and each message the model emits is shown as a
 * long toast. onBind only stores the model in a behavior relay. The work happens in subscriptions
 * opened in onSubscribe and ended in onUnsubscribe, and because they read the relay, a model bound
 * either before or after subscribing is picked up.
 */
package com.renlabex.families.android.view.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.notification.NotificationPreferenceTestPushViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class NotificationPreferenceTestPushViewHolder
        extends RxRecyclerHolder<NotificationPreferenceTestPushViewModel> {

    @BindView(R.id.button) View button;

    /**
     * Holds the three streams as one composite, so a single unsubscribe ends all of them.
     */
    private Subscription subscription;

    /**
     * Replays the latest model to each subscriber, including the one-value read taken on every
     * tap.
     */
    private final BehaviorRelay<NotificationPreferenceTestPushViewModel> viewModelRelay;

    private NotificationPreferenceTestPushViewHolder(View itemView) {
        super(itemView);

        viewModelRelay = BehaviorRelay.create();
    }

    public static NotificationPreferenceTestPushViewHolder newInstance(LayoutInflater inflater,
            ViewGroup parent) {
        return new NotificationPreferenceTestPushViewHolder(inflater.inflate(
                R.layout.notification_preferences_test_push, parent, false));
    }

    @Override
    public void onBind(@NonNull NotificationPreferenceTestPushViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    public void onSubscribe() {
        // Ends any earlier set first, so a repeated onSubscribe does not leave two sets of
        // listeners, which would show each toast twice.
        RxUtils.unsubscribeIfNonNull(subscription);

        // A disabled button is also drawn at 0.4 alpha. A tap takes one model from the relay, so a
        // tap made before any model is bound waits for the first one.
        subscription = new CompositeSubscription(
                viewModelRelay
                        .switchMap(NotificationPreferenceTestPushViewModel::enabledObservable)
                        .doOnNext(enabled -> button.setAlpha(enabled ? 1.0f : 0.4f))
                        .subscribe(RxView.enabled(button)),
                RxView.clicks(button)
                        .switchMap(ignored -> viewModelRelay.take(1))
                        .subscribe(NotificationPreferenceTestPushViewModel::tapped),
                viewModelRelay
                        .switchMap(viewModel -> viewModel.toastMessageObservable(getContext()))
                        .subscribe(message -> Toast
                                .makeText(getContext(), message, Toast.LENGTH_LONG)
                                .show()));
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
