/*
 * Combines the title, avatar and unique-id contracts that a profile cell's view model must
 * provide.
 */
package com.renlabex.families.android.ui.centre.show

import com.renlabex.families.android.ui.cell.AvatarViewModel
import com.renlabex.families.android.ui.cell.TitleViewModel
import com.renlabex.families.android.ui.cell.UniqueIdentifiableViewModel

interface CentreShowProfileViewModel :
        TitleViewModel,
        AvatarViewModel,
        UniqueIdentifiableViewModel
