/*
 * A bar layout whose back view calls back on the latest TeachMe index view model. Providers push
 * view-model streams into a behavior subject, and switchMap follows only the most recent stream.
 * On attach, each click takes one value from that stream and invokes back, and the subscription is
 * bound to the view so it ends on detach.
 */
package com.renlabex.families.android.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.activities.TeachMeIndexViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TeachMeIndexActionView extends LinearLayout implements TeachMeIndexViewModel.Subscriber {

    @BindView(R.id.back)
    View back;

    /**
     * Holding streams rather than view models lets a later provider replace the whole source, not
     * just one value.
     */
    private final BehaviorSubject<Observable<TeachMeIndexViewModel>> viewModelObservableSubject = BehaviorSubject.create();

    private final Observable<TeachMeIndexViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(observable -> observable);

    public TeachMeIndexActionView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here fills back before onAttachedToWindow reads it.
        ButterKnife.bind(this);
    }

    @Override
    public void onTeachMeIndexViewModelProvided(Observable<TeachMeIndexViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // take(1) makes each click call back once; if no view model has been emitted yet the click
        // waits for one, and a newer click replaces that wait through switchMap.
        RxView.clicks(back)
                .switchMap(unused -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(TeachMeIndexViewModel::back);
    }
}
