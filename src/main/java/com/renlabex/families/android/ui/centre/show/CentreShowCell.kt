/*
 * Models each row of the centre detail list as one of five cases, and gives every case a diff
 * identity and a view holder built from that case's own payload.
 */
package com.renlabex.families.android.ui.centre.show

import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor
import com.renlabex.families.android.ui.cell.CommonViewHolderInstantiable
import com.renlabex.families.android.ui.cell.PaddingValue
import com.renlabex.families.android.ui.cell.PaddingViewHolder
import com.renlabex.families.android.ui.cell.SectionHeaderViewHolder
import com.renlabex.families.android.ui.cell.StandardDocumentViewHolder
import com.renlabex.families.android.ui.cell.StandardDocumentViewModel
import com.renlabex.families.android.ui.cell.StandardTextViewHolder
import com.renlabex.families.android.ui.cell.StandardTextViewModel
import com.renlabex.families.android.utility.diff.Diffable

sealed class CentreShowCell: Diffable, CommonViewHolderInstantiable<CentreShowCell> {
    /**
     * Padding rows carry their own id, while every other case takes its identity from its view
     * model.
     */
    override val diffId: Any get() = when (this) {
        is Padding -> id
        is SectionHeader -> viewModel.diffId
        is Profile -> viewModel.diffId
        is Text -> viewModel.diffId
        is Document -> viewModel.diffId
    }

    /**
     * Each adapt lambda receives the base type and casts back to the case that chose it, so it
     * assumes the holder is only bound to cells of that same case.
     */
    override val viewHolderConstructor: CommonViewHolderConstructor<CentreShowCell> get() = when (this) {
        is Padding -> PaddingViewHolder.adapt { (it as Padding).padding }
        is SectionHeader -> SectionHeaderViewHolder.adapt { (it as SectionHeader).viewModel }
        is Profile -> CentreShowProfileCellViewHolder.adapt { (it as Profile).viewModel }
        is Text -> StandardTextViewHolder.adapt { (it as Text).viewModel }
        is Document -> StandardDocumentViewHolder.adapt { (it as Document).viewModel }
    }
}
