/*
 * A staggered-grid list that reports its scroll position to a view model and stays pinned to the
 * top when items are inserted there. The span count comes from getSpanCount, and
 * invalidateSpanCount applies it to the layout manager and resizes the per-span arrays. Two
 * helpers reduce per-span positions to one number: the largest last-visible position and the
 * smallest first-completely-visible position. On attach, scroll events send the last visible
 * position to the view model. The insertion observer is registered on attach and removed on
 * detach.
 */
package com.renlabex.families.android.view.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.android.schedulers.AndroidSchedulers;

public class CommonStaggeredGridRecyclerView extends RxRecyclerView {
    private final BehaviorRelay<CommonCollectionViewModel> viewModelRelay = BehaviorRelay.create();

    protected final StaggeredGridLayoutManager layoutManager;

    // Reused per-span arrays for the layout manager's position queries.
    private int[] lastVisiblePositionsCache;
    private int[] firstCompletelyVisiblePositionsCache;

    public CommonStaggeredGridRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonStaggeredGridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The constructor's span count is applied again at once by invalidateSpanCount, which also
        // allocates the arrays before any scroll query.
        layoutManager = new StaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        invalidateSpanCount();
    }

    protected void invalidateSpanCount() {
        // Any running scroll is stopped before the span count changes.
        stopScroll();

        final int spanCount = getSpanCount();

        layoutManager.setSpanCount(spanCount);

        // The arrays are sized to the new span count, since the layout manager fills one entry per
        // span.
        lastVisiblePositionsCache = new int[spanCount];
        firstCompletelyVisiblePositionsCache = new int[spanCount];
    }

    public void setCommonViewModel(CommonCollectionViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // getAdapter() is dereferenced here, so an adapter must be set before attach. The observer
        // field is already initialised, because field initialisers run before any constructor
        // body.
        getAdapter().registerAdapterDataObserver(anchoredToTopDataObserver);

        // take(1) waits for a view model if none is set yet, and switchMap lets a newer scroll
        // event replace a pending wait.
        com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView.scrollEvents(this)
                .map(x -> findLastVisibleItemPosition())
                .switchMap(integer -> viewModelRelay.take(1).map(viewModel -> Tuple.create(viewModel, integer)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(tuple -> tuple.first.setLastDisplayedChildPosition(tuple.second));
    }

    // Keep recycler view anchored to top if displaying top item.
    private final RecyclerView.AdapterDataObserver anchoredToTopDataObserver =
            new RecyclerView.AdapterDataObserver() {
                @Override public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (positionStart == 0 && findFirstCompletelyVisibleItemPosition() == 0) {
                        // The scroll is posted to this thread's looper, so it runs after the
                        // insertion notification returns.
                        new Handler().post(() -> smoothScrollToPosition(0));
                    }
                }
            };

    @Override protected void onDetachedFromWindow() {
        getAdapter().unregisterAdapterDataObserver(anchoredToTopDataObserver);
        super.onDetachedFromWindow();
    }

    protected int findLastVisibleItemPosition() {
        layoutManager.findLastVisibleItemPositions(lastVisiblePositionsCache);

        // Example: per-span values [4, 9, 7] give 9. If every span reports NO_POSITION (-1), the
        // result stays -1.
        int lastVisiblePosition = RecyclerView.NO_POSITION;
        for (int position : lastVisiblePositionsCache) {
            if (lastVisiblePosition < position) {
                lastVisiblePosition = position;
            }
        }

        return lastVisiblePosition;
    }

    protected int findFirstCompletelyVisibleItemPosition() {
        layoutManager.findFirstCompletelyVisibleItemPositions(firstCompletelyVisiblePositionsCache);

        int firstCompletelyVisiblePosition = RecyclerView.NO_POSITION;
        for (int position : firstCompletelyVisiblePositionsCache) {
            if (position != RecyclerView.NO_POSITION) {
                // Takes the minimum over spans that have a fully visible item. For example, [-1,
                // 6, 3] gives 3, and all -1 gives NO_POSITION.
                if (firstCompletelyVisiblePosition > position ||
                        firstCompletelyVisiblePosition == RecyclerView.NO_POSITION) {
                    firstCompletelyVisiblePosition = position;
                }
            }
        }

        return firstCompletelyVisiblePosition;
    }

    protected int getSpanCount() {
        // Subclasses override this to get more columns. It is read in the constructor and again by
        // each invalidateSpanCount call.
        return 1;
    }
}
