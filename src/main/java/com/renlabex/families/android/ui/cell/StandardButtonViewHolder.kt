/*
 * Adapts StandardButton to the shared view holder setup by inflating the button layout and passing
 * each bound item to the button as its view model.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R

class StandardButtonViewHolder(itemView: View) : CommonViewHolder<StandardButtonViewModel>(itemView) {

    companion object : CommonViewHolderConstructor<StandardButtonViewModel> {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<StandardButtonViewModel> {
            // The view is not attached to parent here; attachment is left to the caller.
            val view = layoutInflater.inflate(R.layout.standard_button, parent, false)
            return StandardButtonViewHolder(view)
        }
    }

    /**
     * The cast requires the root of standard_button to be a StandardButton.
     */
    override fun onBind(item: StandardButtonViewModel) {
        (itemView as StandardButton).viewModel = item
    }
}
