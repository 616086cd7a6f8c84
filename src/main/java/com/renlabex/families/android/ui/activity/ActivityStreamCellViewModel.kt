/*
 * Declares the contract for the view model behind one activity cell. It joins the identity,
 * avatar, subtitle, tap, view-state, enabled and child-routing view model traits, and adds a date
 * stream.
 */
package com.renlabex.families.android.ui.activity

import com.renlabex.families.android.ui.ChildRoutingViewModel
import com.renlabex.families.android.ui.cell.AvatarInformationViewModel
import com.renlabex.families.android.ui.cell.EnabledViewModel
import com.renlabex.families.android.ui.cell.SubtitleViewModel
import com.renlabex.families.android.ui.cell.TappableViewModel
import com.renlabex.families.android.ui.cell.UniqueIdentifiableViewModel
import com.renlabex.families.android.ui.cell.ViewStateViewModel
import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable

interface ActivityStreamCellViewModel :
    UniqueIdentifiableViewModel,
    AvatarInformationViewModel,
    SubtitleViewModel,
    TappableViewModel,
    ViewStateViewModel,
    EnabledViewModel,
    ChildRoutingViewModel {
    /**
     * The date arrives as an Observable of Optional text, so it can change over time and can emit
     * an empty value.
     */
    val dateObservable: Observable<Optional<out CharSequence>>
}
