/*
 * Extends an avatar view model with streams for an information color and icon.
 */
package com.renlabex.families.android.ui.cell

import io.reactivex.rxjava3.core.Observable

interface AvatarInformationViewModel: AvatarViewModel {
    val informationColorObservable: Observable<ColorSource>
    val informationIconObservable: Observable<ImageSource>
}
