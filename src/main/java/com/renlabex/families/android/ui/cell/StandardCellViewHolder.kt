/*
 * Adapts a StandardCellViewModel to the shared view-holder scheme: the companion inflates
 * standard_cell without attaching it to the parent, and onBind hands each item to the inflated
 * StandardCell.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renlabex.families.android.R

open class StandardCellViewHolder(itemView: View):
    CommonViewHolder<StandardCellViewModel>(itemView) {
    companion object: CommonViewHolderConstructor<StandardCellViewModel> {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup):
                CommonViewHolder<StandardCellViewModel> {
            val view = layoutInflater.inflate(R.layout.standard_cell, parent, false)
            return StandardCellViewHolder(view)
        }
    }

    /**
     * Requires the layout's root view to be a StandardCell for this cast.
     */
    override fun onBind(item: StandardCellViewModel) {
        (itemView as StandardCell).viewModel = item
    }
}
