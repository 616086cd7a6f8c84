package com.renlabex.families.android.ui.paging

/**
 * Positions may be RecyclerView.NO_POSITION, or 0 for unsupported layout managers.
 */
interface PaginatedViewModel {

    /** Used internally by [observePagination] */
    fun setLastDisplayedChildPosition(position: Int)
}
