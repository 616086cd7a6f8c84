/*
 * Shows a merge label built from a view model's child name and calls merge on that model when
 * tapped. The model goes into a BehaviorSubject, so subscriptions made in onAttachedToWindow still
 * get a model that was set before attach. Both subscriptions are bound to the view with
 * RxLifecycleAndroid, so each attach creates a fresh pair and detach ends them.
 */
package com.renlabex.families.android.view.consent;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.viewmodel.consent.MergeChildExistingViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class MergeChildExistingButton extends MediumTextView {

    /**
     * Replays only the latest model, so calling setViewModel again relabels the button and
     * redirects later taps to the new model.
     */
    private final BehaviorSubject<MergeChildExistingViewModel> viewModelSubject = BehaviorSubject.create();

    public MergeChildExistingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MergeChildExistingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setViewModel(MergeChildExistingViewModel model) {
        viewModelSubject.onNext(model);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each model's childName is put into the merge_child_merge_action string and written as
        // this view's text.
        viewModelSubject.map(MergeChildExistingViewModel::childName)
                .compose(RxLifecycleAndroid.bindView(this))
                .map((name) -> getContext().getString(R.string.merge_child_merge_action, name))
                .subscribe(RxTextView.text(this));

        // switchMap with take(1) reads the model current at tap time; a tap before any model is
        // set waits and calls merge once the first model arrives.
        RxView.clicks(this)
                .switchMap((v) -> viewModelSubject.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(MergeChildExistingViewModel::merge);
    }
}
