/*
 * Shows a channel's title bar, made of a title, a back control and an overflow menu button, all
 * driven by the action view model reached through the channel view model stream provided last.
 * onChannelViewModelProvided pushes a stream into a subject. The flattened result is handed to the
 * menu once views are bound. onAttachedToWindow then subscribes the title text, the menu's enabled
 * state and back clicks, each ended by the view's detach.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelActionViewModel;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelActionView extends LinearLayout implements ChannelViewModel.Subscriber {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.back) View back;
    @BindView(R.id.menu) ChannelMenuButton menu;

    /**
     * Keeps the latest stream of channel view models and replays it to each new subscriber, so a
     * stream provided before attach still reaches the subscriptions made later.
     */
    private final BehaviorSubject<Observable<ChannelViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    /**
     * Each switchMap drops the older source: a newly provided channel stream replaces the old one,
     * and a new channel view model replaces its old action stream.
     */
    private final Observable<ChannelActionViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(viewModel -> viewModel).switchMap(ChannelViewModel::actionViewModelObservable);

    public ChannelActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Must follow binding because menu is null before it; the menu gets the same flattened
        // stream, so both read the same action view model.
        menu.setViewModelObservable(viewModelObservable);
    }

    @Override public void onChannelViewModelProvided(Observable<ChannelViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewModelObservable
                .switchMap(viewModel -> viewModel.titleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));
        // When overflow is disabled the button is dimmed to 0.4 alpha as well as disabled, and
        // restored to full alpha when enabled.
        viewModelObservable
                .switchMap(ChannelActionViewModel::overflowEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(b -> menu.setAlpha(b ? 1.0f : 0.4f))
                .subscribe(RxView.enabled(menu));
        // Each click reads the current action view model once and calls back; a click before any
        // view model exists waits, and a later click replaces that wait.
        RxView
                .clicks(back)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ChannelActionViewModel::back);

    }
}
