/*
 * Adapts StandardDatePicker to the shared view-holder scheme: the companion inflates
 * standard_date_picker without attaching it to the parent, and onBind sets the item as the
 * picker's view model, which its subscriptions then switch to.
 */
package com.renlabex.families.android.ui.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renlabex.families.android.R

open class StandardDatePickerViewHolder(itemView: View):
    CommonViewHolder<StandardDatePickerViewModel>(itemView) {
    companion object: CommonViewHolderConstructor<StandardDatePickerViewModel> {
        override fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup):
                CommonViewHolder<StandardDatePickerViewModel> {
            val view = layoutInflater.inflate(R.layout.standard_date_picker, parent, false)
            return StandardDatePickerViewHolder(view)
        }
    }

    /**
     * Requires the layout's root view to be a StandardDatePicker.
     */
    override fun onBind(item: StandardDatePickerViewModel) {
        (itemView as StandardDatePicker).viewModel = item
    }


}
