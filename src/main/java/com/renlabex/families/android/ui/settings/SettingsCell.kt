/*
 * Defines the settings list's row types as a sealed hierarchy. For each row it supplies the diff
 * identity and the view holder that renders it. Both properties switch exhaustively over the
 * subclasses, so a new row type needs a branch in each.
 */
package com.renlabex.families.android.ui.settings

import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor
import com.renlabex.families.android.ui.cell.CommonViewHolderInstantiable
import com.renlabex.families.android.ui.cell.ContentSeparatorViewHolder
import com.renlabex.families.android.ui.cell.PaddingViewHolder
import com.renlabex.families.android.ui.cell.SectionDescriptionViewHolder
import com.renlabex.families.android.ui.cell.SkeletonableStandardCellViewHolder
import com.renlabex.families.android.ui.cell.StandardCellViewHolder
import com.renlabex.families.android.utility.diff.Diffable

sealed class SettingsCell : Diffable, CommonViewHolderInstantiable<SettingsCell> {

    /**
     * Rows backed by a view model reuse that model's diffId. ContentSeparator and Padding use
     * their own id, so two paddings with equal values are still different rows.
     */
    override val diffId
        get() = when (this) {
            is Standard<*> -> viewModel.diffId
            is StandardSkeletonable<*> -> viewModel.diffId
            is ContentSeparator -> id
            is Padding -> id
            is SectionDescription -> viewModel.diffId
        }

    /**
     * Each adapt lambda casts the cell it receives to that branch's subclass and extracts the
     * value its holder binds. ContentSeparator's holder takes nothing.
     */
    override val viewHolderConstructor: CommonViewHolderConstructor<SettingsCell>
        get() = when (this) {
            is Standard<*> -> StandardCellViewHolder.adapt { (it as Standard<*>).viewModel }
            is StandardSkeletonable<*> -> SkeletonableStandardCellViewHolder.adapt { (it as StandardSkeletonable<*>).viewModel }
            is ContentSeparator -> ContentSeparatorViewHolder.adapt { }
            is Padding -> PaddingViewHolder.adapt { (it as Padding).padding }
            is SectionDescription -> SectionDescriptionViewHolder.adapt { (it as SectionDescription).viewModel }
        }
}
