/*
 * Shows a row of input-media buttons beside a collapse icon, both driven by a stream of container
 * view models. Once attached, it rebuilds one button per media view model whenever the list
 * changes, shows or hides the row from the view model's show flag, and sends collapse taps to a
 * view model. Every subscription ends when the view detaches, and the transition delegate is told
 * before each visibility change. While the row is hidden, onMeasure narrows the view to just the
 * collapse icon.
 */
package com.renlabex.families.android.view.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.DimenUtils;
import com.renlabex.families.android.utility.ViewUtils;
import com.renlabex.families.android.view.ForegroundImageView;
import com.renlabex.families.android.viewmodel.comment.CommentInputContainerViewModel;
import com.renlabex.families.android.viewmodel.comment.CommentInputMediaViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

final class CommentInputContainerView extends FrameLayout {

    @BindView(R.id.inputs) ViewGroup inputs;
    @BindView(R.id.collapse) ImageView collapse;

    private final Observable<CommentInputContainerViewModel> viewModelObservable;
    private final CommentInputTransitionDelegate transitionDelegate;
    /**
     * Pool of button views passed to ViewUtils.prepareForScrappableCount, together with inputs,
     * each time the list of view models changes.
     */
    private final List<ForegroundImageView> scrapInputMedia = new LinkedList<>();

    CommentInputContainerView( Context context, CommentInputTransitionDelegate transitionDelegate, Observable<CommentInputContainerViewModel> viewModelObservable ) {
        super(context);
        this.viewModelObservable = viewModelObservable;
        this.transitionDelegate = transitionDelegate;

        // Sets 4dp of padding on each side; the minimum width is 16dp.
        int px = (int) DimenUtils.dpToPx(4);
        setPadding(px, 0, px, 0);
        setMinimumWidth((int) DimenUtils.dpToPx(2 * 8));

        // Inflates into this view before binding, because the binder looks up inputs and collapse
        // among the inflated children and throws if either is missing.
        LayoutInflater.from(context).inflate(R.layout.comment_input_container, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // switchMap drops the old view model's list stream when a new view model arrives. bindView
        // ends the chain on detach, so re-attaching subscribes again without duplicates.
        viewModelObservable
                .switchMap(CommentInputContainerViewModel::inputMediaViewModelsObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(this::setInputViewModels);

        viewModelObservable
                .switchMap(CommentInputContainerViewModel::showInputMediaObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(this::setInputMediaVisible)
        ;

        // Each tap takes one view model from the stream and calls collapseParent on it; a later
        // tap replaces any wait that is still pending.
        RxView
                .clicks(collapse)
                .switchMap(aVoid -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CommentInputContainerViewModel::collapseParent)
        ;
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        // When the collapse icon is visible (inputs hidden), the width is fixed EXACTLY at the
        // icon's intrinsic width plus both paddings. For example, a 48px drawable with 8px of
        // padding per side gives 64px. Otherwise the parent's spec passes through unchanged.
        int widthWantToMeasureSpec = collapse.getVisibility() == View.VISIBLE ?
                MeasureSpec.makeMeasureSpec(collapse.getDrawable().getIntrinsicWidth() + getPaddingLeft() + getPaddingRight(),
                                            MeasureSpec.EXACTLY) :
                widthMeasureSpec;
        // locking width when inputs are hidden
        super.onMeasure(widthWantToMeasureSpec,
                        heightMeasureSpec);
    }

    private void setInputViewModels( List<? extends CommentInputMediaViewModel> viewModels ) {
        // clear out the existing buttons before preparing one per view model
        ViewUtils.prepareForScrappableCount(0,
                                            inputs,
                                            scrapInputMedia,
                                            R.layout.comment_input_container_button);

        ViewUtils.prepareForScrappableCount(viewModels.size(),
                                            inputs,
                                            scrapInputMedia,
                                            R.layout.comment_input_container_button);

        // Indexing children 0..size-1 assumes the prepare call left at least viewModels.size()
        // children in inputs, each a ForegroundImageView.
        for (int i = 0; i < viewModels.size(); i++) {
            ForegroundImageView current = (ForegroundImageView) inputs.getChildAt(i);
            CommentInputMediaViewModel viewModel = viewModels.get(i);
            // Each binding is tied to its own button, so it ends when that button detaches, for
            // example when it is removed from inputs.
            viewModel.drawableResObservable()
                     .compose(RxLifecycleAndroid.bindView(current))
                     .subscribe(current::setImageResource);
            RxView.clicks(current)
                  .compose(RxLifecycleAndroid.bindView(current))
                  .subscribe(__ -> viewModel.tapped());
            viewModel.enabledObservable()
                     .compose(RxLifecycleAndroid.bindView(current))
                     .subscribe(RxView.enabled(current));
        }
    }

    private void setInputMediaVisible( boolean isVisible ) {
        // Called before any view changes here, so the delegate sees the change that follows.
        transitionDelegate.beginDelayedTransition();
        inputs.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        boolean isInputsLaidOut = ViewCompat.isLaidOut(inputs);

        // Children slide only once inputs has been laid out. Showing moves each child back to its
        // own left edge; hiding moves each one to x = 0.
        if (isInputsLaidOut) {
            for (int i = 0, size = inputs.getChildCount(); i < size; i++) {
                View target = inputs.getChildAt(i);
                target.animate()
                      .x(isVisible ? target.getLeft() : 0)
                      .setDuration(transitionDelegate.transitionDuration())
                      .start()
                ;
            }
        }

        // With buttons present, the icon is INVISIBLE while they show, so it keeps its slot; with
        // no buttons it is GONE instead. Either way it is VISIBLE when inputs are hidden, which is
        // the state onMeasure checks.
        if (inputs.getChildCount() > 0) {
            collapse.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        } else {
            collapse.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }

        // Rotates the icon to 90 degrees while inputs show and back to 0 when they are hidden,
        // over the delegate's duration.
        collapse.animate()
                .rotation(isVisible ? 90f : 0f)
                .setDuration(transitionDelegate.transitionDuration())
                .start()
        ;
    }
}
