package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.R
import com.renlabex.families.android.data.service.feature.child.show.ChildShowGenderOptions
import com.renlabex.families.android.ui.ContextProvidingViewModel

/**
 * Labels must be the same strings toGenderOption compares against, or the round trip breaks.
 */
fun ChildShowGenderOptions.displayName(
    contextProvidingViewModel: ContextProvidingViewModel
): String {
    return when (this) {
        ChildShowGenderOptions.Male -> contextProvidingViewModel
            .getString(R.string.child_show_gender_option_male)
        ChildShowGenderOptions.Female -> contextProvidingViewModel
            .getString(R.string.child_show_gender_option_female)
        ChildShowGenderOptions.Undefined -> contextProvidingViewModel
            .getString(R.string.child_show_gender_option_undefined)
    }
}

/**
 * Matches against the current locale's labels, so any text that isn't male or female, including
 * the undefined label, becomes Undefined.
 */
fun String.toGenderOption(
    contextProvidingViewModel: ContextProvidingViewModel
): ChildShowGenderOptions {
    return when (this) {
        contextProvidingViewModel.getString(R.string.child_show_gender_option_male) ->
            ChildShowGenderOptions.Male
        contextProvidingViewModel.getString(R.string.child_show_gender_option_female) ->
            ChildShowGenderOptions.Female
        else -> ChildShowGenderOptions.Undefined
    }
}
