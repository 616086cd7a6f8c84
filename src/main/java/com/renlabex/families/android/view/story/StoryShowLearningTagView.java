/*
 * Text view for one tappable learning tag whose label, enabled state and tap handling all follow
 * the latest view model held in a behavior relay. setViewModel may be called before or after the
 * view is attached. On attach the view subscribes to the relay, and each subscription is tied to
 * the view's attachment through RxLifecycle.
 */
package com.renlabex.families.android.view.story;

import android.content.Context;
import android.util.AttributeSet;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.utility.rx.text.RxTextViewCompat;
import com.renlabex.families.android.view.text.RegularTextView;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowTappableTextViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public final class StoryShowLearningTagView extends RegularTextView {
    private final BehaviorRelay<StoryShowTappableTextViewModel> viewModelRelay = BehaviorRelay.create();

    public StoryShowLearningTagView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StoryShowLearningTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewModel(StoryShowTappableTextViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewModelRelay.switchMap(viewModel -> viewModel.labelObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextViewCompat.text(this));
        viewModelRelay.switchMap(EnabledViewModel::enabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(this));

        // Each click takes the current view model once and calls tapped on it. A tap made before
        // any model is set waits until one arrives, and switchMap drops that wait if another click
        // follows first.
        RxView.clicks(this).switchMap(aVoid -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(StoryShowTappableTextViewModel::tapped);
    }
}
