/*
 * Models each row of the family list as a sealed set of cell kinds. Each cell yields a diff key
 * and a view holder factory. Both come from exhaustive `when` expressions on the concrete
 * subclass, so adding a subclass forces both to be updated.
 */
package com.renlabex.families.android.ui.myfamily

import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor
import com.renlabex.families.android.ui.cell.CommonViewHolderInstantiable
import com.renlabex.families.android.ui.cell.ContentSeparatorViewHolder
import com.renlabex.families.android.ui.cell.PaddingViewHolder
import com.renlabex.families.android.ui.cell.SectionDescriptionViewHolder
import com.renlabex.families.android.ui.cell.SectionHeaderViewHolder
import com.renlabex.families.android.ui.cell.StandardButtonViewHolder
import com.renlabex.families.android.ui.cell.StandardCellViewHolder
import com.renlabex.families.android.utility.diff.Diffable

sealed class MyFamilyCell : Diffable, CommonViewHolderInstantiable<MyFamilyCell> {

    /**
     * Cells backed by a view model reuse its diff key, while separators and padding supply their
     * own id, so those ids should stay distinct within one list.
     */
    override val diffId: Any get() {
        return when (this) {
            is Standard -> viewModel.diffId
            is ContentSeparator -> id
            is Padding -> id
            is SectionHeader -> viewModel.diffId
            is SectionDescription -> viewModel.diffId
            is Button -> viewModel.diffId
        }
    }

    /**
     * Each lambda pulls out the payload its holder binds, and separators bind nothing. The cast
     * assumes a holder is only bound to cells of the same subclass that produced it.
     */
    override val viewHolderConstructor: CommonViewHolderConstructor<MyFamilyCell> get() {
        return when (this) {
            is Standard ->  StandardCellViewHolder.adapt { (it as Standard).viewModel }
            is ContentSeparator -> ContentSeparatorViewHolder.adapt { }
            is Padding -> PaddingViewHolder.adapt { (it as Padding).padding }
            is SectionHeader -> SectionHeaderViewHolder.adapt { (it as SectionHeader).viewModel }
            is SectionDescription -> SectionDescriptionViewHolder.adapt { (it as SectionDescription).viewModel }
            is Button -> StandardButtonViewHolder.adapt { (it as Button).viewModel }
        }
    }
}
