/*
 * Turns each scroll event into the last visible adapter position, passes it through LiveData as a
 * single-live-event, and reports it to the PaginatedViewModel while the owner's lifecycle allows.
 */
package com.renlabex.families.android.ui.paging

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jakewharton.rxbinding4.view.scrollChangeEvents
import com.renlabex.families.android.ui.toSingleLiveEvent
import com.renlabex.families.android.utility.extension.rx.toLiveData

/**
 * Reports the last displayed position within the recyclerview to [paginatedViewModel] as a
 * scroll happens. In the case of multiple spans, the highest last visible position is used.
 */
fun RecyclerView.observePagination(
    owner: LifecycleOwner,
    paginatedViewModel: PaginatedViewModel
) {

    // The layout manager is read on every event, so replacing it after this call is still
    // honoured.
    scrollChangeEvents()
        .map { _ ->
            val layoutManager = layoutManager
            // GridLayoutManager extends LinearLayoutManager, so both branches give the same
            // result; any other manager reports 0.
            when (layoutManager) {
                is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                is StaggeredGridLayoutManager -> {
                    val lastVisibleItemPositions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
                    // Example: spans reporting [7, 9] send 9; maxOrNull is null only for an empty
                    // span array.
                    lastVisibleItemPositions.maxOrNull() ?: RecyclerView.NO_POSITION
                }
                else -> 0
            }
        }
        .toLiveData()
        .toSingleLiveEvent()
        .observe(owner) { paginatedViewModel.setLastDisplayedChildPosition(it) }
}
