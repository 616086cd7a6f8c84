/*
 * Builds SectionHeader rows: newInstance inflates section_header without attaching it to parent,
 * and onBind passes each TitleViewModel to the view.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R

class SectionHeaderViewHolder(itemView: View) : CommonViewHolder<TitleViewModel>(itemView) {
    /**
     * On a recycled holder this just replaces the view model, and the view's switchMap moves to
     * the new title stream.
     */
    override fun onBind(item: TitleViewModel) {
        (itemView as SectionHeader).viewModel = item
    }

    companion object : CommonViewHolderConstructor<TitleViewModel> {
        override fun newInstance(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): CommonViewHolder<TitleViewModel> =
            SectionHeaderViewHolder(
                layoutInflater.inflate(R.layout.section_header, parent, false)
            )
    }
}
