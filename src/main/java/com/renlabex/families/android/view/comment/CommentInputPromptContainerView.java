/*
 * Horizontal RecyclerView listing prompts from a stream of container view models. It hands the
 * same stream to its adapter and shows or hides itself from the view model's visible flag, telling
 * the transition delegate before each change.
 */
package com.renlabex.families.android.view.comment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.utility.DimenUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.comment.CommentInputPromptContainerViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

final class CommentInputPromptContainerView extends RxRecyclerView {

    private final Observable<CommentInputPromptContainerViewModel> viewModelObservable;
    private final CommentInputTransitionDelegate transitionDelegate;

    CommentInputPromptContainerView( Context context,
            CommentInputTransitionDelegate transitionDelegate,
            Observable<CommentInputPromptContainerViewModel> viewModelObservable ) {
        super(context);

        this.viewModelObservable = viewModelObservable;
        this.transitionDelegate = transitionDelegate;

        CommentInputPromptContainerView parent = this;
        parent.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false));
        parent.setAdapter(new CommentInputPromptRecyclerAdapter(viewModelObservable));

        // Padding is 16dp left, 8dp top and right, and 0 bottom; with clipToPadding off, items
        // scroll through the padding instead of being cut at its edge.
        int px = (int) DimenUtils.dpToPx(16);
        parent.setPadding(px, px / 2, px / 2, 0);
        parent.setClipToPadding(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // doOnNext runs before RxView.visibility applies each value, so the delegate starts its
        // transition ahead of the change; bindView ends the chain on detach.
        viewModelObservable
                .switchMap(CommentInputPromptContainerViewModel::visibleObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(visible -> transitionDelegate.beginDelayedTransition())
                .subscribe(RxView.visibility(this));
    }
}
