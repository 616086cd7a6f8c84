/*
 * Error panel for the timeline that can be shown as a full page or inline. A view model set
 * through setViewModel flows through a behavior subject. On attach, separate streams drive the
 * image's visibility and drawable, the title, the description, the action's bottom margin and the
 * greedy flag, while clicks on the action retry the first page. The greedy flag, set from the
 * full-page stream, changes how onMeasure treats height and triggers a new layout.
 */
package com.renlabex.families.android.view.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.GreedyLinearLayout;
import com.renlabex.families.android.viewmodel.timeline.TimelineErrorViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TimelineErrorView extends GreedyLinearLayout {

    @BindView(R.id.image) ImageView image;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.action) View action;

    /**
     * Bottom margin given to the action in full-page mode; it is zero otherwise.
     */
    @BindDimen(R.dimen.bottom_navigation_height) int bottomNavigationHeight;

    private final BehaviorSubject<TimelineErrorViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * Passes on a view model only when it is a different instance from the last one, compared by
     * reference. Setting the same object again from a rebind therefore does not restart the
     * switchMapped streams.
     */
    private final Observable<TimelineErrorViewModel> viewModelObservable = viewModelSubject
            .distinctUntilChanged((before, after) -> before == after);

    public TimelineErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimelineErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    void setViewModel(TimelineErrorViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When greedy, the height spec goes to the parent unchanged. Otherwise its size is zeroed
        // but its mode kept, so AT_MOST 800 becomes AT_MOST 0.
        if (isGreedy) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Don't care about height when not greedy.
            int modifiedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.getMode(heightMeasureSpec));
            super.onMeasure(widthMeasureSpec, modifiedHeightMeasureSpec);
        }
    }

    @Override protected void onAttachedToWindow() {
        // Streams are subscribed on each attach and ended on detach by bindView. The subject
        // replays the last view model set when the view comes back.
        super.onAttachedToWindow();

        // Bind
        bindToViewModel();
    }

    private void bindToViewModel() {
        // Full page presentation
        viewModelObservable
                .switchMap(TimelineErrorViewModel::isFullPageErrorObservable)
                .compose(RxLifecycleAndroid.<Boolean>bindView(this))
                .subscribe(isFullPageError -> {
                    image.setVisibility(isFullPageError ? View.VISIBLE : GONE);

                    ViewGroup.LayoutParams layoutParams = action.getLayoutParams();
                    // The margin changes only when the action's parent gives it margin params. The
                    // requestLayout in setGreedy below then applies it.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        int bottomMargin = isFullPageError ? bottomNavigationHeight : 0;
                        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = bottomMargin;
                    }

                    setGreedy(isFullPageError);
                });

        // Image
        viewModelObservable
                .switchMap(TimelineErrorViewModel::isServerErrorObservable)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.<Boolean>bindView(this))
                .subscribe(isServerError -> {
                    // distinctUntilChanged above skips setting the same drawable again when the
                    // flag repeats.
                    int imageRes = isServerError ? R.drawable.ic_moments_server_error : R.drawable.ic_moments_general_error;
                    image.setImageResource(imageRes);
                });

        // Title
        viewModelObservable
                .switchMap(viewModel -> viewModel.titleObservable(getContext()))
                .compose(RxLifecycleAndroid.<CharSequence>bindView(this))
                .subscribe(RxTextView.text(title));

        // Description
        viewModelObservable
                .switchMap(viewModel -> viewModel.descriptionObservable(getContext()))
                .compose(RxLifecycleAndroid.<CharSequence>bindView(this))
                .subscribe(RxTextView.text(description));

        // Action
        RxView.clicks(action)
                .switchMap(o -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.<TimelineErrorViewModel>bindView(this))
                .subscribe(TimelineErrorViewModel::retryFirstPage);
    }

    private boolean isGreedy;
    /**
     * Stores the flag that onMeasure reads and asks for a new layout so the new height handling
     * takes effect.
     */
    private void setGreedy(boolean isGreedy) {
        this.isGreedy = isGreedy;
        requestLayout();
    }
}
