/*
 * Holder for text-field cells: binding hands each item's view model to the StandardTextField root
 * view, and the companion builds holders by inflating the standard_text_field layout.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R

open class StandardTextFieldViewHolder(itemView: View) : CommonViewHolder<StandardTextFieldViewModel>(itemView) {

    /**
     * Requires itemView to be a StandardTextField; any other view throws ClassCastException here.
     */
    override fun onBind(item: StandardTextFieldViewModel) {
        (itemView as StandardTextField).viewModel = item
    }

    companion object : CommonViewHolderConstructor<StandardTextFieldViewModel> {
        override fun newInstance(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): CommonViewHolder<StandardTextFieldViewModel> {
            // With attachToRoot false, the parent only supplies layout parameters, and the view is
            // not added to it here.
            val view = layoutInflater.inflate(
                R.layout.standard_text_field,
                parent,
                false
            )

            return StandardTextFieldViewHolder(view)
        }
    }
}
