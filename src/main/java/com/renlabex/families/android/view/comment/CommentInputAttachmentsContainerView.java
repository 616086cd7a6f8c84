/*
 * Horizontal list of comment attachments. The adapter is built once in the constructor around a
 * switched stream, so setViewModelObservable later changes the data source without replacing the
 * adapter, and a source set before the adapter subscribes is replayed to it.
 */
package com.renlabex.families.android.view.comment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.comment.CommentInputAttachmentsViewModel;

import rx.Observable;

public final class CommentInputAttachmentsContainerView extends RxRecyclerView {
    private final BehaviorRelay<Observable<CommentInputAttachmentsViewModel>> viewModelObservableRelay =
            BehaviorRelay.create();

    /**
     * switchMap follows only the most recently set source.
     */
    private final Observable<CommentInputAttachmentsViewModel> viewModelObservable = viewModelObservableRelay
            .switchMap(observeOn -> observeOn);

    public CommentInputAttachmentsContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentInputAttachmentsContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // One row, laid out left to right and not reversed.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new CommentInputAttachmentsRecyclerAdapter(viewModelObservable));
    }

    void setViewModelObservable(Observable<CommentInputAttachmentsViewModel> viewModelObservable) {
        viewModelObservableRelay.call(viewModelObservable);
    }
}
