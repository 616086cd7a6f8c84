/*
 * View holder for the document cell. newInstance inflates the standard_document layout without
 * attaching it to the parent. onBind casts the root to StandardDocument, so that layout's root
 * must be one.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlabex.families.android.R

open class StandardDocumentViewHolder(itemView: View) : CommonViewHolder<StandardDocumentViewModel>(itemView) {

    override fun onBind(item: StandardDocumentViewModel) {
        (itemView as StandardDocument).viewModel = item
    }

    companion object : CommonViewHolderConstructor<StandardDocumentViewModel> {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup): CommonViewHolder<StandardDocumentViewModel> {
            val itemView = layoutInflater.inflate(R.layout.standard_document, parent, false)
            return StandardDocumentViewHolder(itemView)
        }
    }

}
