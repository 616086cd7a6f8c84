/*
 * Binds a StandardDropDownViewModel to a row whose inflated root must be a StandardDropDown, or
 * the cast in onBind throws. The view is inflated unattached so the caller can add it to parent.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R

open class StandardDropDownViewHolder(itemView: View) : CommonViewHolder<StandardDropDownViewModel>(itemView) {
    override fun onBind(item: StandardDropDownViewModel) {
        (itemView as StandardDropDown).viewModel = item
    }

    companion object : CommonViewHolderConstructor<StandardDropDownViewModel> {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<StandardDropDownViewModel> {
            val view = layoutInflater.inflate(R.layout.standard_drop_down, parent, false)
            return StandardDropDownViewHolder(view)
        }
    }
}
