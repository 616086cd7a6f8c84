/*
 * Adapter view holder that gives a profile view model to its cell, with a companion factory that
 * inflates the cell layout against a parent.
 */
package com.renlabex.families.android.ui.centre.show

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R
import com.renlabex.families.android.ui.cell.CommonViewHolder
import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor

open class CentreShowProfileCellViewHolder(
        itemView: View
) : CommonViewHolder<CentreShowProfileViewModel>(itemView) {

    override fun onBind(item: CentreShowProfileViewModel) {
        // The layout root must be a CentreShowProfileCell, or this cast throws.
        val cell = itemView as CentreShowProfileCell
        cell.viewModel = item
    }

    companion object :
            CommonViewHolderConstructor<CentreShowProfileViewModel> {

        /**
         * attachToRoot is false, so the view is only inflated here, not added to the parent.
         */
        override fun newInstance(
                layoutInflater: LayoutInflater,
                parent: ViewGroup
        ): CommonViewHolder<CentreShowProfileViewModel> = CentreShowProfileCellViewHolder(
                layoutInflater.inflate(R.layout.centre_show_profile_cell, parent, false)
        )
    }
}
