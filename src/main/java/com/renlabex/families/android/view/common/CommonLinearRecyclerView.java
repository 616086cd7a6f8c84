/*
 * A vertical list that reports its scroll position to a view model and stays pinned to the top
 * when items are inserted there. The view model arrives through a replaying relay. On attach, each
 * scroll event reads the last visible position and pairs it with the current view model, which
 * receives it on the main thread. An adapter observer, registered on attach and removed on detach,
 * scrolls back to position 0 when items are inserted at the start while the first item was fully
 * visible.
 */
package com.renlabex.families.android.view.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.android.schedulers.AndroidSchedulers;

public class CommonLinearRecyclerView extends RxRecyclerView {
    private final BehaviorRelay<CommonCollectionViewModel> viewModelRelay = BehaviorRelay.create();

    protected final LinearLayoutManager layoutManager;

    private final RecyclerView.AdapterDataObserver anchoredToTopDataObserver;

    public CommonLinearRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLinearRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);

        // Keep recycler view anchored to top if displaying top item.
        anchoredToTopDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int positionStart, int itemCount) {
                // Example: with item 0 fully in view, inserting 3 items at position 0 scrolls so
                // they show. If the user had scrolled down, the list stays where it is.
                if (positionStart == 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    // The scroll is posted to the current thread's looper, so it runs after the
                    // insertion notification has returned rather than inside it.
                    new Handler().post(() -> smoothScrollToPosition(0));
                }
            }
        };
    }

    protected void setCommonViewModel(CommonCollectionViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // An adapter must be set before attach, since getAdapter() is dereferenced here.
        getAdapter().registerAdapterDataObserver(anchoredToTopDataObserver);

        // take(1) waits for a view model if none is set yet, and switchMap lets a newer scroll
        // event replace a wait still pending.
        com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView.scrollEvents(this)
                .map(x -> layoutManager.findLastVisibleItemPosition())
                .switchMap(integer -> viewModelRelay.take(1).map(viewModel -> Tuple.create(viewModel, integer)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(tuple -> tuple.first.setLastDisplayedChildPosition(tuple.second));
    }

    @Override protected void onDetachedFromWindow() {
        getAdapter().unregisterAdapterDataObserver(anchoredToTopDataObserver);
        super.onDetachedFromWindow();
    }
}
