/*
 * Centre screen cell kind carrying the profile header's view model.
 */
package com.renlabex.families.android.ui.centre.show

data class Profile(
        val viewModel: CentreShowProfileViewModel
) : CentreShowCell()
