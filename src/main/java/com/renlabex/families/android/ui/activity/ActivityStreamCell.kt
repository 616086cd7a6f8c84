/*
 * Models the rows of an activity stream list as three cell cases: Activity, NextPage and
 * RefreshError, each wrapping a view model. For each case it supplies the identity used when
 * diffing the list and the view holder constructor that renders it.
 */
package com.renlabex.families.android.ui.activity

import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor
import com.renlabex.families.android.ui.cell.CommonViewHolderInstantiable
import com.renlabex.families.android.ui.paging.PaginationCellViewHolder
import com.renlabex.families.android.ui.state.RefreshErrorCellViewHolder
import com.renlabex.families.android.utility.diff.Diffable

sealed class ActivityStreamCell : Diffable, CommonViewHolderInstantiable<ActivityStreamCell> {
    /**
     * Activity cells take their identity from the view model's own diffId, while NextPage and
     * RefreshError use the view model's hashCode, so their diff identity follows however those
     * view models define hashCode.
     */
    override val diffId: Any
        get() = when (this) {
            is Activity -> viewModel.diffId
            is NextPage -> viewModel.hashCode()
            is RefreshError -> viewModel.hashCode()
        }

    /**
     * Each adapt lambda casts the cell it receives to the case it was chosen for, so the
     * constructor expects only cells of that same case.
     */
    override val viewHolderConstructor: CommonViewHolderConstructor<ActivityStreamCell>
        get() = when (this) {
            is Activity -> ActivityCellViewHolder.adapt { (it as Activity).viewModel }
            is NextPage -> PaginationCellViewHolder.adapt { (it as NextPage).viewModel }
            is RefreshError -> RefreshErrorCellViewHolder.adapt { (it as RefreshError).viewModel }
        }
}
