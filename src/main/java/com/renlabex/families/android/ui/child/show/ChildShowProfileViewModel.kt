/*
 * Adds what the profile cell needs beyond the shared cell interfaces: an edit action called on
 * clicks, and an editing flag that hides the title and subtitle and shows the edit button.
 */
package com.renlabex.families.android.ui.child.show

import com.renlabex.families.android.ui.cell.AvatarViewModel
import com.renlabex.families.android.ui.cell.SubtitleViewModel
import com.renlabex.families.android.ui.cell.UniqueIdentifiableViewModel
import com.renlabex.families.android.ui.cell.ViewStateViewModel
import io.reactivex.rxjava3.core.Observable

interface ChildShowProfileViewModel : SubtitleViewModel, AvatarViewModel, ViewStateViewModel, UniqueIdentifiableViewModel {
    fun edit()
    val isEditingObservable: Observable<Boolean>
}
