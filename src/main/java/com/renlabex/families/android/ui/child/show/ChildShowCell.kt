/*
 * Defines the closed set of cell kinds the screen can show, and maps each kind to a stable diff
 * identity and to a view-holder factory. Both mappings are exhaustive `when` expressions over the
 * sealed hierarchy. A new subclass therefore will not compile until it is added to both. The diff
 * key and the view holder are both taken from the same per-cell data, mostly a view model.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor
import com.renlabex.families.android.ui.cell.CommonViewHolderInstantiable
import com.renlabex.families.android.ui.cell.ContentSeparatorViewHolder
import com.renlabex.families.android.ui.cell.PaddingViewHolder
import com.renlabex.families.android.ui.cell.SectionDescriptionViewHolder
import com.renlabex.families.android.ui.cell.SectionHeaderViewHolder
import com.renlabex.families.android.ui.cell.SkeletonableStandardCellViewHolder
import com.renlabex.families.android.ui.cell.StandardButtonViewHolder
import com.renlabex.families.android.ui.cell.StandardCellViewHolder
import com.renlabex.families.android.ui.cell.StandardDatePickerViewHolder
import com.renlabex.families.android.ui.cell.StandardDropDownViewHolder
import com.renlabex.families.android.ui.cell.StandardTextFieldViewHolder
import com.renlabex.families.android.utility.diff.Diffable

/**
 * Being sealed, every subclass must sit in this package and module, which is what lets both `when`
 * blocks below omit an `else` branch.
 */
sealed class ChildShowCell : Diffable, CommonViewHolderInstantiable<ChildShowCell> {

    /**
     * ContentSeparator and Padding supply their own `id` because they carry no view model; every
     * other kind reuses its view model's diffId.
     */
    override val diffId: Any
        get() = when (this) {
            is Standard -> viewModel.diffId
            is StandardSkeletonable -> viewModel.diffId
            is ContentSeparator -> id
            is Padding -> id
            is SectionHeader -> viewModel.diffId
            is SectionDescription -> viewModel.diffId
            is Button -> viewModel.diffId
            is Profile -> viewModel.diffId
            is TextField -> viewModel.diffId
            is DatePicker -> viewModel.diffId
            is DropDown -> viewModel.diffId
        }

    /**
     * Each lambda casts the generic cell back to its own subclass to pull out the binding data, so
     * a constructor must only be fed cells of the kind that produced it, or the cast throws
     * ClassCastException. ContentSeparator binds nothing, and Padding binds its padding value
     * rather than a view model.
     */
    override val viewHolderConstructor: CommonViewHolderConstructor<ChildShowCell>
        get() = when (this) {
            is Standard -> StandardCellViewHolder.adapt { (it as Standard).viewModel }
            is StandardSkeletonable -> SkeletonableStandardCellViewHolder.adapt { (it as StandardSkeletonable).viewModel }
            is ContentSeparator -> ContentSeparatorViewHolder.adapt { }
            is Padding -> PaddingViewHolder.adapt { (it as Padding).padding }
            is SectionHeader -> SectionHeaderViewHolder.adapt { (it as SectionHeader).viewModel }
            is SectionDescription -> SectionDescriptionViewHolder.adapt { (it as SectionDescription).viewModel }
            is Button -> StandardButtonViewHolder.adapt { (it as Button).viewModel }
            is Profile -> ChildShowProfileCellViewHolder.adapt { (it as Profile).viewModel }
            is TextField -> StandardTextFieldViewHolder.adapt { (it as TextField).viewModel }
            is DatePicker -> StandardDatePickerViewHolder.adapt { (it as DatePicker).viewModel }
            is DropDown -> StandardDropDownViewHolder.adapt { (it as DropDown).viewModel }
        }
}
