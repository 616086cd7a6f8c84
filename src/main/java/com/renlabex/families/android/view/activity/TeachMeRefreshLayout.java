/*
 * Ties a swipe-refresh layout to whichever teach-me view model stream was provided last. Provided
 * streams are kept in a BehaviorSubject and flattened with switchMap, so only the newest stream's
 * view models count. Once attached, each pull calls refresh() on the current view model, and the
 * spinner mirrors that model's refreshing flag. Both subscriptions end when the view detaches.
 */
package com.renlabex.families.android.view.activity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.PreMeasureSwipeRefreshLayout;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Pull-to-refresh wrapper for the teach-me list. A pull refreshes the current view model, and the
 * spinner follows its refreshing state.
 */
public final class TeachMeRefreshLayout extends PreMeasureSwipeRefreshLayout implements TeachMeIndexViewModel.Subscriber {

    /**
     * BehaviorSubject replays the last provided stream, so a stream handed over before attachment
     * still reaches the subscriptions made in onAttachedToWindow.
     */
    private final BehaviorSubject<Observable<TeachMeIndexViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<TeachMeIndexViewModel> viewModelObservable = viewModelObservableSubject.switchMap(observableViewModel -> observableViewModel);

    public TeachMeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setColorSchemeColors(ContextCompat.getColor(context, R.color.app_accent));
    }

    @Override
    public void onTeachMeIndexViewModelProvided(Observable<TeachMeIndexViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // take(1) sends each pull to the view model current at that moment, exactly once.
        RxSwipeRefreshLayout.refreshes(this)
                .switchMap(nothing -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(TeachMeIndexViewModel::refresh);

        // switchMap drops the old model's refreshing stream when a new model arrives, so the
        // spinner never follows a stale model.
        viewModelObservable
                .switchMap(TeachMeIndexViewModel::showRefreshingObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxSwipeRefreshLayout.refreshing(this));
    }
}
