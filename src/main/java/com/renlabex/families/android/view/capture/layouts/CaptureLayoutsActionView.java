/*
 * Back/next action bar for the layout capture step. Clicks on back and next go to the current
 * capture-layouts view model, next is enabled from that model, and a progress indicator shows
 * while actions are disabled. The view model arrives as an observable through the Subscriber
 * callback; the behavior subject keeps the latest such observable, and viewModelObservable follows
 * only the newest one. Subscriptions are made on attach and end on detach.
 */
package com.renlabex.families.android.view.capture.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CaptureLayoutsActionView extends RelativeLayout implements CaptureLayoutsViewModel.Subscriber
{
    private final BehaviorSubject<Observable<CaptureLayoutsViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<CaptureLayoutsViewModel> viewModelObservable;

    @BindView(R.id.back) View back;
    @BindView(R.id.next) View next;
    @BindView(R.id.indeterminate) View indeterminate;

    public CaptureLayoutsActionView(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CaptureLayoutsActionView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // switchMap drops the previously provided observable as soon as a new one is pushed, so
        // events never come from an older view model.
        viewModelObservable = viewModelObservableSubject.switchMap(viewModelObservable -> viewModelObservable);
    }

    @Override
    public void onCaptureLayoutsViewModelProvided(final Observable<CaptureLayoutsViewModel> viewModelObservable)
    {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        bindToViewModel();
    }

    private void bindToViewModel()
    {
        // take(1) reads the view model that is current at click time, so each click calls back at
        // most once.
        RxView.clicks(back)
                .switchMap(unused -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CaptureLayoutsViewModel::back);

        RxView.clicks(next)
                .switchMap(unused -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CaptureLayoutsViewModel::next);

        viewModelObservable.switchMap(CaptureLayoutsViewModel::nextEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(next));

        // The flag is inverted because RxView.visibility shows the view for true and hides it
        // (GONE) for false, so the indicator appears only while actions are disabled.
        viewModelObservable.switchMap(CaptureLayoutsViewModel::actionsEnabledObservable)
                .map(RxUtils.invertBoolean())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(indeterminate));
    }
}
