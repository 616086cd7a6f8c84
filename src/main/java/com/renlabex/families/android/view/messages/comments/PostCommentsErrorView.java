/*
 * Error panel for the comments list, fed one view model at a time through setViewModel. Once
 * attached, it shows the image only in greedy layout, picks a server or general error picture,
 * fills the title and description, and sends clicks on the action view to the current view model.
 * The greedy flag also changes measuring: when off, the height spec passed on has size zero.
 */
package com.renlabex.families.android.view.messages.comments;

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
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsErrorViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class PostCommentsErrorView extends GreedyLinearLayout {

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.action) View action;

    /**
     * Keeps the latest view model, so one set before attach still reaches the bindings made on
     * attach.
     */
    private final BehaviorSubject<PostCommentsErrorViewModel> viewModelSubject = BehaviorSubject.create();

    /**
     * Read by onMeasure; changed only through setGreedy, so each change is followed by a new
     * layout pass.
     */
    private boolean isGreedy;

    public PostCommentsErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PostCommentsErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    void setViewModel(PostCommentsErrorViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isGreedy) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Measure with zero height, keeping the incoming mode
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Example: an AT_MOST 600px spec becomes AT_MOST 0, leaving no height to grow into,
            // while an UNSPECIFIED spec ignores the size anyway.
            int measureSpec = MeasureSpec.makeMeasureSpec(0, mode);

            super.onMeasure(widthMeasureSpec, measureSpec);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewModelSubject
                .switchMap(PostCommentsErrorViewModel::isGreedyLayoutObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(isGreedyLayout -> {
                    image.setVisibility(isGreedyLayout ? View.VISIBLE : View.GONE);
                    // The image is shown only in greedy layout, and setGreedy re-measures the
                    // panel with the new flag.
                    setGreedy(isGreedyLayout);
                });

        viewModelSubject
                .switchMap(PostCommentsErrorViewModel::isServerErrorObservable)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(isServerError -> {
                    int drawableRes = isServerError ? R.drawable.ic_moments_server_error : R.drawable.ic_community_error;
                    image.setImageResource(drawableRes);
                });

        viewModelSubject
                .switchMap(viewModel -> viewModel.titleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));

        viewModelSubject
                .switchMap(viewModel -> viewModel.descriptionObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(description));

        // Each click reads only the view model current at that time; switchMap drops a click still
        // waiting for one when the next click comes.
        RxView.clicks(action)
                .switchMap(aVoid -> viewModelSubject.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(PostCommentsErrorViewModel::action);
    }

    private void setGreedy(boolean greedy) {
        isGreedy = greedy;
        // requestLayout makes onMeasure run again with the new flag.
        requestLayout();
    }
}
