/*
 * Holder for static text cells: binding passes each item's view model to the StandardText root
 * view, and the companion builds holders by inflating the standard_text layout.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R

open class StandardTextViewHolder(itemView: View) : CommonViewHolder<StandardTextViewModel>(itemView) {

    /**
     * Requires itemView to be a StandardText; any other view throws ClassCastException here.
     */
    override fun onBind(item: StandardTextViewModel) {
        (itemView as StandardText).viewModel = item
    }

    companion object : CommonViewHolderConstructor<StandardTextViewModel> {
        override fun newInstance(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): CommonViewHolder<StandardTextViewModel> {
            val view = layoutInflater.inflate(
                R.layout.standard_text,
                parent,
                false
            )

            return StandardTextViewHolder(view)
        }
    }
}
