/*
 * Exposes a stream of optional avatar images for an avatar view.
 */
package com.renlabex.families.android.ui.cell

import com.renlabex.families.android.utility.Optional
import io.reactivex.rxjava3.core.Observable

interface AvatarViewModel {
    val avatarImageObservable: Observable<Optional<ImageSource>>
}
