/*
 * Overflow menu button whose item list and click handling follow a post-comments action view model
 * that is supplied later as an observable. The supplied stream is held in a BehaviorSubject and
 * flattened with switchMap, so the adapter and the click pipeline always follow the most recently
 * supplied stream. Clicks are pushed as item ids into a subject; while the view is attached, each
 * id is paired with the current view model and handed to its onItemClicked. The adapter is told of
 * attach and detach so it can start and stop its own work.
 */
package com.renlabex.families.android.view.messages.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.view.action.overflow.OverflowMenuButton;
import com.renlabex.families.android.viewmodel.messages.comments.PostCommentsActionViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class PostCommentsMenuButton extends OverflowMenuButton {
    /**
     * Replays the last supplied stream, so setViewModelObservable may be called before the view is
     * attached or before the adapter subscribes.
     */
    private final BehaviorSubject<Observable<PostCommentsActionViewModel>> viewModelObservableSubject;
    private final Observable<PostCommentsActionViewModel> viewModelObservable;
    private final PublishSubject<Integer> itemIdClickedSubject;
    private final PostCommentsMenuAdapter adapter;

    public PostCommentsMenuButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostCommentsMenuButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.viewModelObservableSubject = BehaviorSubject.create();
        // switchMap drops the previous view model stream as soon as a new one is supplied.
        this.viewModelObservable = viewModelObservableSubject.switchMap(o -> o);
        this.itemIdClickedSubject = PublishSubject.create();
        this.adapter = new PostCommentsMenuAdapter(viewModelObservable);
    }

    void setViewModelObservable(final Observable<PostCommentsActionViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override
    protected ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getTintColor() {
        return getContext().getResources().getColor(android.R.color.white);
    }

    @Override
    protected void onItemClick(final int offset) {
        // The first tuple element is the item id; the second element is not used here.
        final Tuple2<Integer, ?> item = adapter.getItem(offset);
        itemIdClickedSubject.onNext(item.first);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        adapter.onAttachedToWindow();
        // take(1) reads the view model current at click time, and switchMap cancels a pending
        // lookup if another click comes first. bindView ends the subscription on detach, and a new
        // one is made on each attach; clicks while detached have no subscriber and are dropped.
        itemIdClickedSubject
                .switchMap(itemId -> viewModelObservable.take(1).map(vm -> Tuple.create(vm, itemId)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(tuple -> tuple.first.onItemClicked(tuple.second));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The adapter is detached before super so it stops while the view is still in its attached
        // state.
        adapter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }
}
