/*
 * Models the rows of the email invite list, where each row kind supplies an identity for diffing
 * and a factory for its view holder that unwraps that row's payload.
 */
package com.renlabex.families.android.ui.invite2.email

import com.renlabex.families.android.ui.cell.CommonViewHolderConstructor
import com.renlabex.families.android.ui.cell.CommonViewHolderInstantiable
import com.renlabex.families.android.ui.cell.PaddingValue
import com.renlabex.families.android.ui.cell.PaddingViewHolder
import com.renlabex.families.android.ui.cell.SectionDescriptionViewHolder
import com.renlabex.families.android.ui.cell.StandardTextFieldViewHolder
import com.renlabex.families.android.ui.cell.StandardTextFieldViewModel
import com.renlabex.families.android.ui.cell.TitleViewModel
import com.renlabex.families.android.utility.diff.Diffable

sealed class Invite2EmailCell : Diffable, CommonViewHolderInstantiable<Invite2EmailCell> {
    /**
     * Text field and section description rows reuse their view model's id, while padding rows use
     * their own id; the sealed when forces a branch for any new row kind.
     */
    override val diffId: Any
        get() = when (this) {
            is TextField -> viewModel.diffId
            is SectionDescription -> viewModel.diffId
            is Padding -> id
        }

    /**
     * Each branch adapts a shared view holder to this type by casting the bound item back to the
     * matching subclass, so it assumes a holder only receives rows of the kind that created it.
     */
    override val viewHolderConstructor: CommonViewHolderConstructor<Invite2EmailCell>
        get() = when (this) {
            is TextField -> StandardTextFieldViewHolder.adapt { (it as TextField).viewModel }
            is SectionDescription -> SectionDescriptionViewHolder.adapt { (it as SectionDescription).viewModel }
            is Padding -> PaddingViewHolder.adapt { (it as Padding).padding }
        }
}
