package com.renlabex.families.android.ui.cell

/**
 * Adds no members; it only combines title, identity and enabled state.
 */
interface StandardTextViewModel : TitleViewModel, UniqueIdentifiableViewModel, EnabledViewModel
