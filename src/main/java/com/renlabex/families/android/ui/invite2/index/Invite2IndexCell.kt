/*
 * Models the rows of the invite index list as a sealed set of cell kinds. Each kind supplies a
 * diff identity and a view holder constructor, both chosen by an exhaustive when over the kinds,
 * so adding a kind needs a new branch in each.
 */
package com.renlabex.families.android.ui.invite2.index

import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor
import com.renlabex.families.android.ui.cell.CommonViewHolderInstantiable
import com.renlabex.families.android.ui.cell.ContentSeparatorViewHolder
import com.renlabex.families.android.ui.cell.PaddingValue
import com.renlabex.families.android.ui.cell.PaddingViewHolder
import com.renlabex.families.android.ui.cell.SectionHeaderViewHolder
import com.renlabex.families.android.ui.cell.StandardCellViewHolder
import com.renlabex.families.android.ui.cell.StandardCellViewModel
import com.renlabex.families.android.ui.cell.TitleViewModel
import com.renlabex.families.android.utility.diff.Diffable

sealed class Invite2IndexCell : Diffable, CommonViewHolderInstantiable<Invite2IndexCell> {

	/**
	 * ContentSeparator and Padding have no view model, so their diffId is their own id.
	 */
	override val diffId
		get() =
			when (this) {
				is ContentSeparator -> id
				is Padding -> id
				is Standard -> viewModel.diffId
				is SectionHeader -> viewModel.diffId
			}

	/**
	 * Picks the view holder for this cell's kind. Each adapt lambda casts its argument back to
	 * that same kind and pulls out the value the holder binds, so a holder built here expects only
	 * cells of the kind that chose it. The ContentSeparator lambda pulls out nothing.
	 */
	override val viewHolderConstructor: CommonViewHolderConstructor<Invite2IndexCell>
		get() =
			when (this) {
				is ContentSeparator -> ContentSeparatorViewHolder.adapt { }
				is Padding -> PaddingViewHolder.adapt { (it as Padding).padding }
				is Standard -> StandardCellViewHolder.adapt { (it as Standard).viewModel }
				is SectionHeader -> SectionHeaderViewHolder.adapt { (it as SectionHeader).viewModel }
			}

}
