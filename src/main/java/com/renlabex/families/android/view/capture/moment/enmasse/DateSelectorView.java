/*
 * A text view that shows the date label from its model, takes its enabled state from the model,
 * and starts date selection on tap. setViewModel stores the latest model in a relay.
 * onAttachedToWindow opens three subscriptions that end on detach, and switchMap lets a newly set
 * model replace the previous model's streams. It binds no child views, so it needs no
 * onFinishInflate step.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.content.Context;
import android.util.AttributeSet;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.view.text.RegularTextView;
import com.renlabex.families.android.viewmodel.capture.share2.DateSelectorViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public class DateSelectorView extends RegularTextView {

    /**
     * Latest model, replayed when onAttachedToWindow subscribes, so it may be set before
     * attachment.
     */
    private final BehaviorRelay<DateSelectorViewModel> viewModelRelay = BehaviorRelay.create();

    public DateSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewModel(DateSelectorViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // An empty optional leaves the current text as it is; it neither clears nor hides it.
        viewModelRelay.switchMap(viewModel -> viewModel.labelObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(optional -> optional.ifPresent(RxTextView.text(this)));

        // Each emitted boolean is passed to setEnabled on this view.
        viewModelRelay.switchMap(EnabledViewModel::enabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(this));

        // Each tap reads the current model once. A tap made before any model is set waits for the
        // first one, and a newer tap replaces it.
        RxView.clicks(this)
                .switchMap(aVoid -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(DateSelectorViewModel::selectDate);
    }
}
