/*
 * Binds profile view models to list rows. The companion inflates child_show_profile_cell and wraps
 * it in a holder, and onBind hands each item to the cell, whose relay then drives the display.
 */
package com.renlabex.families.android.ui.child.show

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R
import com.renlabex.families.android.ui.cell.CommonViewHolder
import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor

open class ChildShowProfileCellViewHolder(itemView: View) : CommonViewHolder<ChildShowProfileViewModel>(itemView) {
    /**
     * Casts without a check, so the layout's root must be a ChildShowProfileCell; rebinding a
     * recycled row replaces its view model.
     */
    override fun onBind(item: ChildShowProfileViewModel) {
        (itemView as ChildShowProfileCell).viewModel = item
    }

    companion object : CommonViewHolderConstructor<ChildShowProfileViewModel> {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<ChildShowProfileViewModel> {
            // attachToRoot is false because the list adds the row itself.
            val itemView = layoutInflater.inflate(R.layout.child_show_profile_cell, parent, false)
            return ChildShowProfileCellViewHolder(itemView)
        }
    }
}
