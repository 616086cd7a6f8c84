/*
 * Pull-to-refresh wrapper for the channel list, fed a view model stream the same way as the
 * channels list. On attach it wires three bindings: a pull gesture calls refresh on the current
 * view model, the layout is enabled only while the view model says it can refresh, and the spinner
 * is turned off when work stops.
 */
package com.renlabex.families.android.view.messages.channels;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.PreMeasureSwipeRefreshLayout;
import com.renlabex.families.android.viewmodel.messages.channels.ChannelsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelsRefreshLayout extends PreMeasureSwipeRefreshLayout implements ChannelsViewModel.Subscriber {

    private final BehaviorSubject<Observable<ChannelsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<ChannelsViewModel> viewModelObservable = viewModelObservableSubject.switchMap(observableViewModel -> observableViewModel);

    public ChannelsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Tints the refresh spinner with the app accent color.
        setColorSchemeColors(ContextCompat.getColor(context, R.color.app_accent));
    }

    @Override
    public void onChannelsViewModelProvided(Observable<ChannelsViewModel> viewModel) {
        viewModelObservableSubject.onNext(viewModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // take(1) makes each pull act on the view model current at that moment instead of staying
        // subscribed to it.
        RxSwipeRefreshLayout.refreshes(this)
                .switchMap(nothing -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ChannelsViewModel::refresh);

        viewModelObservable
                .switchMap(ChannelsViewModel::canRefreshObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(this));

        // Only false values pass the filter, so this binding can stop the spinner but never start
        // it.
        viewModelObservable
                .switchMap(ChannelsViewModel::workingObservable)
                .filter(working -> !working)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxSwipeRefreshLayout.refreshing(this));
    }
}
