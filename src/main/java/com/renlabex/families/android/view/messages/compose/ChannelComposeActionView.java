/*
 * Drives a compose screen's action bar: a title, a back control, and a forward control with a busy
 * indicator beside it. A parent hands over an observable of the compose view model. That
 * observable is kept in a replaying subject and flattened down to the current action view model.
 * On each attach, every widget property is bound to that action view model and both controls pass
 * clicks to it. All of these subscriptions end when the view detaches.
 */
package com.renlabex.families.android.view.messages.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeActionViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelComposeActionView extends FrameLayout implements ChannelComposeViewModel.Subscriber {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.back) View back;
    @BindView(R.id.forward) TextView forward;
    @BindView(R.id.forward_indeterminate) View forwardIndeterminate;

    /**
     * Replays the last observable handed in, so subscriptions made at attach time still see a view
     * model provided earlier. A newly provided observable replaces the old one through switchMap.
     */
    private final BehaviorSubject<Observable<ChannelComposeViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * Emits the action view model of the latest compose view model. Nothing is emitted until an
     * observable has been provided and has itself emitted.
     */
    private final Observable<ChannelComposeActionViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(observable -> observable)
            .switchMap(ChannelComposeViewModel::actionViewModelObservable);

    public ChannelComposeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelComposeActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Views must be bound here, before onAttachedToWindow reads them.
        ButterKnife.bind(this);
    }

    @Override public void onChannelComposeViewModelProvided(Observable<ChannelComposeViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each binding is created again on every attach. bindView ends it on detach, so repeated
        // attach cycles do not stack subscriptions.
        viewModelObservable.switchMap(vm -> vm.titleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));

        viewModelObservable.switchMap(vm -> vm.forwardLabelObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(forward));

        viewModelObservable.switchMap(ChannelComposeActionViewModel::forwardEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(forward));

        viewModelObservable.switchMap(ChannelComposeActionViewModel::backEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(back));

        viewModelObservable.switchMap(ChannelComposeActionViewModel::showIndeterminateObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(forwardIndeterminate));

        // take(1) reads the current action view model at click time. If none exists yet, the click
        // waits for one, and a later click replaces that wait through switchMap.
        RxView.clicks(back)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ChannelComposeActionViewModel::back);

        // Unlike back, forward is handed a Context, read when the click is handled.
        RxView.clicks(forward)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(vm -> vm.forward(getContext()));

    }

}
