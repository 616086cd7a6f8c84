/*
 * A list view holder that inflates refresh_error_cell and passes each bound ErrorViewModel to its
 * RefreshErrorCell root view.
 */
package com.renlabex.families.android.ui.state

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renlabex.families.android.R
import com.renlabex.families.android.ui.cell.CommonViewHolder
import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor

open class RefreshErrorCellViewHolder(itemView: View) :
    CommonViewHolder<ErrorViewModel>(itemView) {
    /**
     * The cast throws ClassCastException unless itemView is a RefreshErrorCell.
     */
    override fun onBind(item: ErrorViewModel) {
        (itemView as RefreshErrorCell).viewModel = item
    }

    companion object : CommonViewHolderConstructor<ErrorViewModel> {
        /**
         * attachToRoot is false, so the parent only supplies layout params and the list adds the
         * view itself.
         */
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<ErrorViewModel> =
            RefreshErrorCellViewHolder(layoutInflater.inflate(R.layout.refresh_error_cell, parent, false))
    }
}
