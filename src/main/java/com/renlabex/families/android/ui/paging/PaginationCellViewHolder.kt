/*
 * Binds a pagination cell view model to the view inflated from the pagination_cell layout. The
 * companion object is the factory that inflates the layout and wraps it in a holder. onBind then
 * hands each item to the view, which must be a PaginationCell or the cast throws.
 */
package com.renlabex.families.android.ui.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R
import com.renlabex.families.android.ui.cell.CommonViewHolder
import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor

open class PaginationCellViewHolder(itemView: View): CommonViewHolder<PaginationCellViewModel>(itemView) {
    override fun onBind(item: PaginationCellViewModel) {
        itemView as PaginationCell

        (itemView as PaginationCell).viewModel = item
    }

    companion object:CommonViewHolderConstructor<PaginationCellViewModel> {
        override fun newInstance(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): CommonViewHolder<PaginationCellViewModel> {
            // Passing false leaves attaching the view to the caller. The parent is used only to
            // build the layout params.
            val view = layoutInflater.inflate(R.layout.pagination_cell, parent, false)

            return PaginationCellViewHolder(view)
        }
    }
}
