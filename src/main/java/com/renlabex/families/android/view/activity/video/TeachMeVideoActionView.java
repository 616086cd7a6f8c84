/*
 * Action bar for a single video, driven by the newest TeachMeVideoViewModel stream handed to it.
 * Provided streams are kept in a BehaviorSubject and flattened with switchMap, so the title and
 * the back button always follow the latest model. Views are bound in onFinishInflate. The
 * subscriptions start on attach and end on detach.
 */
package com.renlabex.families.android.view.activity.video;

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
import com.renlabex.families.android.viewmodel.activities.video.TeachMeVideoViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Action bar view of a video: shows the video's title, and its back button calls back() on the
 * current view model.
 */
public final class TeachMeVideoActionView extends LinearLayout implements TeachMeVideoViewModel.Subscriber {

    @BindView(R.id.back)
    View back;

    @BindView(R.id.title)
    TextView title;

    /**
     * Replays the latest provided stream to the subscriptions made later in onAttachedToWindow.
     */
    private final BehaviorSubject<Observable<TeachMeVideoViewModel>> viewModelObservableSubject = BehaviorSubject.create();

    private final Observable<TeachMeVideoViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(observable -> observable);

    public TeachMeVideoActionView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills back and title, which onAttachedToWindow reads.
        ButterKnife.bind(this);
    }

    @Override
    public void onTeachMeVideoViewModelProvided(Observable<TeachMeVideoViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // switchMap drops the previous model's title stream when a new model arrives.
        viewModelObservable
                .switchMap(TeachMeVideoViewModel::titleObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));
        // Each click takes the current model once.
        RxView.clicks(back)
                .switchMap(unused -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(TeachMeVideoViewModel::back);
    }
}
