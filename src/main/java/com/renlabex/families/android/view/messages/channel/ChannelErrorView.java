/*
 * Error panel for a channel that shows an image, title, description and action control, all driven
 * by the latest view model given to setViewModel. The view model goes into a behavior subject, so
 * one set before attach still reaches the subscriptions made in onAttachedToWindow. A
 * greedy-layout flag from the view model toggles the image and the isGreedy field. When not
 * greedy, onMeasure measures with a height size of zero. All subscriptions end with the view's
 * detach.
 */
package com.renlabex.families.android.view.messages.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.GreedyLinearLayout;
import com.renlabex.families.android.viewmodel.messages.channel.ChannelErrorViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class ChannelErrorView extends GreedyLinearLayout {

    /**
     * Holds the latest view model; switchMap in each subscription moves every stream to a newly
     * set one.
     */
    private final BehaviorSubject<ChannelErrorViewModel> viewModelSubject = BehaviorSubject.create();

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.action) View action;

    /**
     * False until the view model emits true; onMeasure reads it on every pass.
     */
    private boolean isGreedy;

    public ChannelErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    void setViewModel(ChannelErrorViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Greedy layout measures with the parent's spec unchanged.
        if (isGreedy) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Collapse the height to zero while keeping the parent's measure mode
            int iSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.getMode(heightMeasureSpec));
            super.onMeasure(widthMeasureSpec, iSpec);
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The image is shown only in greedy layout, and setGreedy triggers a new measure with the
        // flag.
        viewModelSubject
                .switchMap(ChannelErrorViewModel::isGreedyLayoutObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(b -> {
                    image.setVisibility((b ? VISIBLE : GONE));
                    setGreedy(b);
                });

        // distinctUntilChanged skips reloading the drawable when the flag repeats; true picks the
        // server error image, false the community error image.
        viewModelSubject
                .switchMap(ChannelErrorViewModel::isServerErrorObservable)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(b -> {
                    int res = b ? R.drawable.ic_moments_server_error :
                            R.drawable.ic_community_error;
                    image.setImageResource(res);
                });

        // Title and description are built with this view's context and written straight into their
        // text views.
        viewModelSubject
                .switchMap(vm -> vm.titleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));

        viewModelSubject
                .switchMap(vm -> vm.descriptionObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(description));

        // Each click takes the current view model once and calls its action; a click before any
        // view model is set waits for the first.
        RxView
                .clicks(action)
                .switchMap(v -> viewModelSubject.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ChannelErrorViewModel::action);
    }

    private void setGreedy(boolean isGreedy) {
        this.isGreedy = isGreedy;
        // requestLayout makes onMeasure run again with the new flag; setting the field alone would
        // leave the old height until some other layout pass.
        requestLayout();
    }
}
