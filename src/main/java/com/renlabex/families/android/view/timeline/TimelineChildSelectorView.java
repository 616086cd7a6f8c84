/*
 * Text view that lets the user choose which children the timeline shows. The view model arrives
 * through a behavior relay, so setViewModel may be called before or after the view attaches. On
 * attach three streams start: the title text, the enabled state with a trailing caret, and clicks
 * that call filterChildren on the current view model. RxLifecycle ties every stream to the view's
 * attachment.
 */
package com.renlabex.families.android.view.timeline;

import android.content.Context;
import android.util.AttributeSet;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.viewmodel.timeline.TimelineViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public final class TimelineChildSelectorView extends MediumTextView {

    /**
     * Replays the latest view model to each new subscriber. The switchMaps below drop the old view
     * model's streams once a new one is set.
     */
    private final BehaviorRelay<TimelineViewModel> viewModelRelay = BehaviorRelay.create();

    public TimelineChildSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.timeline_caret_padding));
    }

    public TimelineChildSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setViewModel(TimelineViewModel model) {
        viewModelRelay.call(model);
    }

    /**
     * Subscribes anew on every attach. bindView ends the streams on detach, so reattaching does
     * not double them. A click with no view model set yet waits in take(1) until one arrives.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Text
        viewModelRelay.switchMap(viewModel -> viewModel.selectChildrenTitleObservable(getContext()))
                .compose(RxLifecycleAndroid.<CharSequence>bindView(this))
                .subscribe(RxTextView.text(this));

        // Enabled + Caret
        viewModelRelay.switchMap(TimelineViewModel::canFilterChildrenObservable)
                .compose(RxLifecycleAndroid.<Boolean>bindView(this))
                .doOnNext(canFilter -> setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, canFilter ? R.drawable.ic_child_select_down_caret : 0, 0))
                .subscribe(RxView.enabled(this));

        // Trigger
        RxView.clicks(this)
                .switchMap(o -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.<TimelineViewModel>bindView(this))
                .subscribe(TimelineViewModel::filterChildren);
    }
}
