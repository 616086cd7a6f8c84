/*
 * Requests the next page once the last displayed position comes within a threshold of the loaded
 * item count. Each position pushed into the relay is first checked for another page being
 * available with no error pending, then checked against the current item count. A pass calls
 * requestNextPage. The subscription starts at construction and lasts until onCleared.
 */
package com.renlabex.families.android.ui.paging

import com.jakewharton.rxrelay3.BehaviorRelay
import com.renlabex.families.android.data.service.CountableService
import com.renlabex.families.android.data.service.NextPageService
import com.renlabex.families.android.ui.StatefulChildViewModel
import io.reactivex.rxjava3.core.Observable

/**
 * A [PaginatedViewModel] that requests additional
 * content based on the position of the currently displayed
 * item.
 */
class SimplePaginatedViewModel<T>(
    pageService: T,
    threshold: Int = DefaultThreshold
): PaginatedViewModel, StatefulChildViewModel
        where T: NextPageService, T: CountableService
{
    companion object {
        const val DefaultThreshold = 6
    }

    override var onClearedObserver: (() -> Unit)? = null

    // Starting at 0 means a check runs at construction. With an item count of 6 or fewer, 0 >=
    // itemCount - 6 holds, so a page is requested at once.
    private val lastDisplayedChildPositionRelay = BehaviorRelay.createDefault(0)

    // Both checks use take(1), so each position is tested once against a snapshot. switchMap drops
    // a pending check when a newer position arrives.
    private val disposable = lastDisplayedChildPositionRelay
        .switchMap { displayedChildPosition ->
            Observable.combineLatest(
                pageService.hasNextPageObservable,
                pageService.nextPageErrorObservable.map { it.isPresent }
            ) { hasPage, hasError ->
                hasPage && !hasError
            }
                .take(1)
                .filter { enabled -> enabled }
                .map { displayedChildPosition }
        }
        .switchMap { displayedChildIndex ->
            pageService.itemCountObservable
                .take(1)
                .map { itemCount ->
                    (itemCount - threshold) <= displayedChildIndex
                }
                .filter { shouldLoadMore -> shouldLoadMore }
        }
        .subscribe {
            pageService.requestNextPage()
        }

    override fun setLastDisplayedChildPosition(position: Int) {
        lastDisplayedChildPositionRelay.accept(position)
    }

    override fun onCleared() {
        // Disposing first stops any further page request after clearing.
        disposable.dispose()

        super<StatefulChildViewModel>.onCleared()
    }
}
