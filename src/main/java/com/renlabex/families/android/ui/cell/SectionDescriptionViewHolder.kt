/*
 * Adapts SectionDescription to the CommonViewHolder contract: the companion inflates the row, and
 * onBind hands each item to that view.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R

class SectionDescriptionViewHolder(itemView: View) : CommonViewHolder<TitleViewModel>(itemView) {
    /**
     * The cast needs section_description's root to be a SectionDescription, or it throws
     * ClassCastException.
     */
    override fun onBind(item: TitleViewModel) {
        (itemView as SectionDescription).viewModel = item
    }

    companion object : CommonViewHolderConstructor<TitleViewModel> {
        override fun newInstance(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): CommonViewHolder<TitleViewModel> =
            SectionDescriptionViewHolder(
                layoutInflater.inflate(
                    R.layout.section_description,
                    parent,
                    false
                )
            )
    }
}
